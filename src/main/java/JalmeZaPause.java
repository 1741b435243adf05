/**
This class can be invoked with a single parameter from the command prompt
(or shell) to pause for the specified number of seconds.
*/
public class JalmeZaPause
{
	/**
	Main method that pauses the system.
	@param args the secs (defaults to 5)
	*/
	public static void main(String args[])
	{
		int secs = 0;
		if(args.length > 0)
			secs = Integer.parseInt(args[0]);
			
		// A missing, zero or negative argument becomes 5 seconds, e.g. "-3" sleeps 5000 ms.
		if(secs <= 0)
			secs = 5;

		try
			{ Thread.sleep(secs * 1000); }
		catch(Exception exc) { }
	}
}
