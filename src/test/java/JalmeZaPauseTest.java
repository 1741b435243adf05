/*
 * Times JalmeZaPause.main with argument "1" and passes only if it returns after one to three
 * seconds of wall-clock time.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JalmeZaPauseTest {

	@Test
	public void pausesForTheGivenSeconds() {
		long start = System.currentTimeMillis();
		JalmeZaPause.main(new String[] { "1" });
		long took = System.currentTimeMillis() - start;
		// The three-second ceiling allows for scheduling delay without letting a far longer pause
		// pass.
		assertTrue("took " + took, took >= 1000 && took < 3000);
	}
}
