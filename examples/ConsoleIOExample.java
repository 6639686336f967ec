/*
 * Runs a console menu loop that exercises the lib.ConsoleIO prompts. A name and an age build a
 * list of people, which can be saved to and loaded from people.ser in the working directory, and a
 * die can be rolled.
 */
import java.util.ArrayList;

import lib.ConsoleIO;

/**
 * A short console client of lib.ConsoleIO: a menu in a loop until 0 (Quit).
 */
public class ConsoleIOExample {

	public static void main(String[] args) {
		String[] options = { "Enter your name", "Enter your age", "Roll a die", "Save to people.ser",
				"Load from people.ser" };
		ArrayList<String> people = new ArrayList<>();
		// The default lets option 2 run before option 1 and still produce a named entry.
		String name = "nobody";
		int choice;
		// The true flag makes 0 a valid choice that ends the loop, and options 1 to 5 follow the
		// array order.
		while ((choice = ConsoleIO.promptForMenuSelection(options, true)) != 0) {
			switch (choice) {
			case 1:
				name = ConsoleIO.promptForInput("What is your name?", false);
				System.out.println("Hello " + name);
				break;
			case 2:
				int age = ConsoleIO.promptForInt("How old are you? (0-150)", 0, 150);
				// The entry is added only when the answer matches "yes".
				if (ConsoleIO.promptForBool("Keep " + name + ", " + age + "? (yes/no)", "yes", "no")) {
					people.add(name + ", " + age);
				}
				System.out.println("People: " + people);
				break;
			case 3:
				System.out.println("You rolled " + ConsoleIO.RandomNumWithRange(1, 6));
				break;
			case 4:
				ConsoleIO.Serialize("people.ser", people);
				System.out.println("Saved " + people);
				break;
			case 5:
				// With null as the fallback, a failed load prints "Loaded null".
				System.out.println("Loaded " + ConsoleIO.DeSerialize("people.ser", null));
				break;
			}
		}
		System.out.println("Bye");
	}
}
