package taldarex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.NoSuchElementException;

/**
 * Reads the typed answers from System.in, one line each, after printing the prompt.
 */
public class Keyboard 
{
	public static String readString(String prompt) 
	{
		System.out.print(prompt);
		ByteArrayOutputStream linha=new ByteArrayOutputStream();
		try {
			// Reads byte by byte so that nothing past this line is taken from System.in.
			int c=System.in.read();
			if(c==-1)
				throw new NoSuchElementException("Fim da entrada");
			while(c!=-1&&c!='\n')
			{
				if(c!='\r')
					linha.write(c);
				c=System.in.read();
			}
		} catch (IOException e) 
		{
			throw new UncheckedIOException(e);
		}
		return linha.toString();
	}
	
	/**
	 * Asks again until the line typed is a whole number.
	 */
	public static int readInt(String prompt) 
	{
		while(true)
		{
			try {
				return Integer.parseInt(readString(prompt).trim());
			} catch (NumberFormatException e) 
			{
			}
		}
	}
	
	/**
	 * An empty answer gives a space.
	 */
	public static char readChar(String prompt) 
	{
		String linha=readString(prompt);
		return linha.isEmpty()?' ':linha.charAt(0);
	}
}
