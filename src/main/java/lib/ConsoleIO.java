package lib;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.NoSuchElementException;
import java.util.Random;

/**
 * A class used for prompting a user for many different input formats.
 * This is intended for any console-client programs you implement.
 */
public class ConsoleIO {
	private static InputStream readerSource;
	private static BufferedReader consoleReader;

	/**
	 * One reader for System.in, so that the lines it reads ahead are kept for the
	 * next prompt. At the end of input its readLine throws NoSuchElementException,
	 * as a prompt could only ask again forever.
	 */
	private static BufferedReader consoleReader() {
		// The reader is rebuilt whenever System.in has been replaced, so a stream set later with
		// System.setIn is read from; otherwise one reader is kept so that lines it has read ahead
		// are not lost between prompts.
		if (readerSource != System.in) {
			readerSource = System.in;
			consoleReader = new BufferedReader(new InputStreamReader(System.in)) {
				@Override
				public String readLine() throws IOException {
					String line = super.readLine();
					// This exception is unchecked, so it is not caught by the IOException handlers
					// in the prompts below and ends any prompt loop at the end of input instead of
					// letting it ask again.
					if (line == null)
						throw new NoSuchElementException("end of input");
					return line;
				}
			};
		}
		return consoleReader;
	}

	/**
	 * Options are numbered starting at 1; with the quit option, 0 means quit.
	 */
	public static int promptForMenuSelection(String[] options, boolean withQuit) {
		BufferedReader reader = consoleReader();

		boolean isInvalid = false;
		int selectionChoice = 0;
		do {

			if (!withQuit) {
				for (int i = 1; i < options.length + 1; i++) {
					System.out.println(i + ") " + options[i - 1]);
				}
				try {
					String input = reader.readLine();
					selectionChoice = Integer.parseInt(input);
					// Without the quit option, valid choices run from 1 to options.length. With 3
					// options, 1 to 3 are accepted.
					isInvalid = (selectionChoice < 1 || selectionChoice > options.length) ? true : false;

				} catch (IOException e) {
					System.out.println("sytem broken");
				} catch (NumberFormatException nfe) {
					isInvalid = true;
					System.out.println("That was invalid please try again");
					System.out.println();
				}

			}
			if (withQuit) {
				for (int i = 1; i < options.length + 1; i++) {
					System.out.println(i + ") " + options[i - 1]);
				}
				System.out.println("0) Quit ");
				try {
					String input = reader.readLine();
					selectionChoice = Integer.parseInt(input);
					// Here 0 is also accepted and means quit, so 3 options give 0 to 3.
					isInvalid = (selectionChoice < 0 || selectionChoice > options.length) ? true : false;

				} catch (IOException e) {
					System.out.println("sytem broken");
				} catch (NumberFormatException nfe) {
					isInvalid = true;
					System.out.println("That was invalid please try again");
					System.out.println();
				}

			}
		} while (isInvalid);
		return selectionChoice;
	}

	/**
	 * returns true if trueString and false if falseString
	 */
	public static boolean promptForBool(String prompt, String trueString, String falseString) {
		BufferedReader buffy = consoleReader();
		System.out.println(prompt);
		String in = null;
		boolean bool = false;
		boolean isInvalid = true;
		do {
			try {
				in = buffy.readLine();
			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}

			// The match ignores case, so "YES" matches "yes". The prompt is shown only once and is
			// not repeated after invalid input.
			if (in.equalsIgnoreCase(trueString)) {
				bool = true;
				isInvalid = false;

			} else if (in.equalsIgnoreCase(falseString)) {
				bool = false;
				isInvalid = false;
			} else {
				System.out.println("invalid try again");
				isInvalid = true;
			}
		} while (isInvalid);
		return bool;

	}

	/**
	 * prompt for a byte
	 */
	public static byte promptForByte(String prompt, byte min, byte max) {
		BufferedReader reader = consoleReader();
		System.out.println(prompt);
		String in = null;
		byte value = 0;

		boolean isInvalid = true;
		do {
			try {
				in = reader.readLine();
				// Text outside the byte range, such as "200", fails parsing and is reported as
				// "invalid" rather than being range-checked. The other integer prompts work the
				// same way for their own types.
				value = Byte.parseByte(in);
				isInvalid = (value < min || value > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}

			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}
		} while (isInvalid);

		return value;
	}

	/**
	 * prompt for a short
	 */
	public static short promptForShort(String prompt, short min, short max) {
		BufferedReader reader = consoleReader();
		System.out.println(prompt);
		String in = null;
		short value = 0;
		boolean isInvalid = true;
		do {
			try {
				in = reader.readLine();
				value = Short.parseShort(in);
				isInvalid = (value < min || value > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}

			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}
		} while (isInvalid);

		return value;
	}

	/**
	 * prompt for a int
	 */
	public static int promptForInt(String prompt, int min, int max) {
		BufferedReader reader = consoleReader();
		System.out.println(prompt);
		String in = null;
		int value = 0;
		boolean isInvalid = true;
		do {
			try {
				in = reader.readLine();
				value = Integer.parseInt(in);
				isInvalid = (value < min || value > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}
			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}
		} while (isInvalid);

		return value;
	}

	/**
	 * prompt for a long
	 */
	public static long promptForLong(String prompt, long min, long max) {
		BufferedReader reader = consoleReader();
		System.out.println(prompt);
		String in = null;
		long value = 0l;
		boolean isInvalid = true;
		do {
			try {
				in = reader.readLine();
				value = Long.parseLong(in);
				isInvalid = (value < min || value > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}

			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}
		} while (isInvalid);

		return value;
	}

	/**
	 * prompt for a float
	 */
	public static float promptForFloat(String prompt, float min, float max) {
		BufferedReader reader = consoleReader();
		System.out.println(prompt);
		String in = null;
		float value = 0f;
		boolean isInvalid = true;
		do {
			try {
				in = reader.readLine();
				value = Float.parseFloat(in);
				isInvalid = (value < min || value > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}
			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			}
		} while (isInvalid);
		return value;
	}

	/**
	 * Prompt for a double.
	 * 
	 * @param prompt The string to display to prompt user
	 * @param min    The minimum acceptable value
	 * @param max    The maximum acceptable value
	 * @return A double that is valid per the constraints specified
	 */
	public static double promptForDouble(String prompt, double min, double max) {
		BufferedReader reader = consoleReader();
		// PARAM TESTING
		if (min > max) {
			throw new IllegalArgumentException("min cannot be greater than max");
		}
		if (prompt == null) {
			throw new NullPointerException("prompt cannot be null");
		}
		System.out.println(prompt); // SHOW USER PROMPT!
		boolean isValid = false;
		double input = 0;
		while (!isValid) {
			String rawInput = null;
			// GET INPUT INTO BUFFER
			try {
				rawInput = reader.readLine();
			} catch (IOException IOE) {
				System.out.println("Broken");
				IOE.printStackTrace();
			}
			// PARSE AND RANGE CHECK; OUT OF RANGE IS TREATED AS INVALID NUMBER
			try {
				input = Double.parseDouble(rawInput);
				if (input < min || input > max)
					throw new NumberFormatException(input + " is not between " + min + " and " + max);
				isValid = true;
			} catch (NumberFormatException ex) {
				System.out.println("The number you gave me is invalid.");
				isValid = false;
			} catch (IndexOutOfBoundsException ex) {
				System.out.println("not valid");
			}
		} // END INPUT HANDLE
		return input;
	}

	/**
	 * Prompt user for a string
	 * 
	 * @return A String containing the user input
	 * @throws IllegalArgumentException if the prompt is null or empty
	 */
	public static String promptForInput(String prompt, boolean allowEmpty) {
		/* Construct the things that we're going to need */
		BufferedReader buffy = consoleReader();
		/* Ensure pre-conditions are met */
		if (prompt == null || prompt.isEmpty())
			throw new IllegalArgumentException("Prompt is empty enter one here");
		/* Drop into our input loop */
		boolean isInvalid = true;
		String input = null;
		do {
			// GIVE PROMPT
			System.out.println(prompt);

			// Get the data from the console
			try {
				input = buffy.readLine();
			} catch (IOException ioe) {
				System.out.println("WARNING: console broken");
			}

			// Check if input is valid
			isInvalid = (input == null || (input.isEmpty() && allowEmpty == false));
			// The prompt is printed again on every pass. An empty line is rejected only when
			// allowEmpty is false.
			if (isInvalid) {
				System.out.println("Your input was invalid. Please try again");
			}
		} while (isInvalid);

		return input;
	}

	/**
	 * Prompt for a char
	 * 
	 * @param prompt
	 * @param min
	 * @param max
	 * @return A valid character
	 */
	public static char promptForChar(String prompt, char min, char max) {
		// Construct the things we're going to need
		BufferedReader reader = consoleReader();
		String input = null;
		char val = 0;
		boolean isInvalid = true;
		// Check parameters
		if (min > max)
			throw new IllegalArgumentException("Min cant be greater than the max");
		if (prompt == null)
			throw new NullPointerException("Prompt cant be null");
		do {
			// Communicate with the user
			System.out.println(prompt);

			// Get the data from the console and check it
			try {
				input = reader.readLine();
				// Only the first character of the line is used, so "abc" is read as 'a'. An empty
				// line makes charAt throw, and that is caught below as invalid input.
				val = input.charAt(0);
				isInvalid = (val < min || val > max) ? true : false;
				if (isInvalid) {
					System.out.println("invalid try again");
				}

				else
					System.out.println(val);
			} catch (IOException e) {
				System.out.println("system broken");
			} catch (NumberFormatException nfe) {
				System.out.println("invalid");
				isInvalid = true;
			} catch (IndexOutOfBoundsException ioobe) {
				System.out.println("invalid");
				isInvalid = true;
			}

		} while (isInvalid);

		return val;
	}

	public static int RandomNumWithRange(int min, int max) {
		// The span is widened to long before subtracting, so that min = Integer.MIN_VALUE and max
		// = Integer.MAX_VALUE cannot overflow. Both ends are inclusive: with min = -2 and max = 3
		// the bound is 6, nextLong gives 0 to 5, and adding min gives -2 to 3.
		if (min >= max)
			throw new IllegalArgumentException("max must be greater than min");
		/* Construct an RNG */
		Random r = new Random();
/* Scale range to eliminate offset */
		return (int) (r.nextLong(((long) max - min) + 1) + min);
}

	
	/**
	 * Writes obj with Java serialization, replacing any existing file at path. Failures are
	 * printed and not thrown, so the caller cannot tell whether the write succeeded.
	 */
	public static void Serialize(String path,Object obj ) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
	
		ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(fos);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	
			try {
				oos.writeObject(obj);
			} catch (IOException e) {
				e.printStackTrace();
			}
	
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	
	
	/**
	 * The obj argument acts as the default: it is returned unchanged if the file cannot be opened
	 * or its contents cannot be read, so callers pass the value to use when nothing has been
	 * saved.
	 */
	public static Object DeSerialize(String path, Object obj) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return obj;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(fis);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			if (ois != null)
				obj = ois.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		return obj;
	}

}
