/*
 * Tests lib.ConsoleIO by feeding it scripted keyboard input and reading back what it printed.
 * Before each test, System.out is swapped for an in-memory buffer, and each test installs its own
 * input stream of typed lines. A test then calls one method and checks the returned value, how
 * often a menu line or message appeared, or which exception is thrown. The real streams are kept
 * in fields and put back after every test, and serialization writes only into a JUnit temporary
 * directory.
 */
package lib;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleIOTest {
	/**
	 * Taken when JUnit builds the test instance, so restore can put the real streams back.
	 */
	private final InputStream in = System.in;
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
	private static final String[] OPTIONS = { "New", "Open", "Save" };

	@BeforeEach
	void capture() {
		// Autoflush pushes every println into the buffer at once, before the assertions read it.
		System.setOut(new PrintStream(shown, true));
	}

	@AfterEach
	void restore() {
		System.setIn(in);
		System.setOut(out);
	}

	/**
	 * Each call replaces System.in, so the string must hold every answer, each ended by a newline,
	 * before the prompt runs.
	 */
	private void type(String lines) {
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
	}

	private int timesShown(String text) {
		// split treats text as a regular expression, which is why callers escape ')'. The limit of
		// -1 keeps a match at the very end, so "a3) Save b3) Save" gives 3 pieces and a count of
		// 2.
		return shown.toString().split(text, -1).length - 1;
	}

	@Test
	void menuWithoutQuitShowsMenuAgainUntilAnOptionIsChosen() {
		// Here 9 and 0 are out of range because Quit is off, x is not a number, and 2 is accepted,
		// so the menu shows once before each of the four answers.
		type("9\n0\nx\n2\n");
		assertEquals(2, ConsoleIO.promptForMenuSelection(OPTIONS, false));
		assertEquals(4, timesShown("3\\) Save"));
		assertEquals(0, timesShown("Quit"));
		assertEquals(1, timesShown("That was invalid please try again"));
	}

	@Test
	void menuWithQuitAcceptsZero() {
		// 4 is past the three options, while 0 is accepted because Quit is on.
		type("4\n0\n");
		assertEquals(0, ConsoleIO.promptForMenuSelection(OPTIONS, true));
		assertEquals(2, timesShown("0\\) Quit"));
	}

	@Test
	void boolReasksUntilTrueOrFalseString() {
		// YES is accepted for "yes", so case must not matter.
		type("maybe\nYES\n");
		assertTrue(ConsoleIO.promptForBool("Sure?", "yes", "no"));
		assertTrue(shown.toString().contains("invalid try again"));
	}

	@Test
	void byteRefusesNumberOutsideByte() {
		type("300\n5\n");
		assertEquals(5, ConsoleIO.promptForByte("Age?", (byte) 0, (byte) 100));
		assertTrue(shown.toString().contains("invalid"));
	}

	@Test
	void shortRefusesNumberOutsideShort() {
		// 65541 is 65536 + 5, so cut to 16 bits it would read as 5. The test expects it to be
		// refused instead.
		type("65541\n5\n");
		assertEquals(5, ConsoleIO.promptForShort("Count?", (short) 0, (short) 100));
		assertTrue(shown.toString().contains("invalid"));
	}

	@Test
	void intRefusesOutOfRange() {
		type("101\n42\n");
		assertEquals(42, ConsoleIO.promptForInt("Int?", 0, 100));
		assertTrue(shown.toString().contains("invalid try again"));
	}

	@Test
	void longRefusesWord() {
		type("seven\n7\n");
		assertEquals(7L, ConsoleIO.promptForLong("Long?", 0L, 10L));
		assertTrue(shown.toString().contains("invalid"));
	}

	@Test
	void floatRefusesOutOfRange() {
		type("-1.5\n2.5\n");
		assertEquals(2.5f, ConsoleIO.promptForFloat("Float?", 0f, 10f));
		assertTrue(shown.toString().contains("invalid try again"));
	}

	@Test
	void doubleRefusesOutOfRange() {
		// The double prompt prints its own message wording.
		type("10.5\n2.5\n");
		assertEquals(2.5, ConsoleIO.promptForDouble("Double?", 0, 10));
		assertTrue(shown.toString().contains("The number you gave me is invalid."));
	}

	@Test
	void inputAcceptsEmptyLineOnlyWithAllowEmpty() {
		type("\nBob\n");
		assertEquals("Bob", ConsoleIO.promptForInput("Name?", false));
		assertTrue(shown.toString().contains("Your input was invalid. Please try again"));
		type("\n");
		assertEquals("", ConsoleIO.promptForInput("Name?", true));
	}

	@Test
	void charRefusesOutOfRangeAndEmptyLine() {
		// z is above 'c', and the empty line gets a bare "invalid" line of its own.
		type("z\n\nb\n");
		assertEquals('b', ConsoleIO.promptForChar("Letter?", 'a', 'c'));
		assertEquals(1, timesShown("invalid try again"));
		assertEquals(1, timesShown("invalid\n"));
	}

	@Test
	void randomStaysWithinRangeAndReachesBothEnds() {
		List<Integer> seen = new ArrayList<>();
		// With 1000 rolls, missing 1 or 6 is practically impossible, so both bounds must be
		// inclusive.
		for (int i = 0; i < 1000; i++) {
			int n = ConsoleIO.RandomNumWithRange(1, 6);
			assertTrue(n >= 1 && n <= 6, "got " + n);
			seen.add(n);
		}
		assertTrue(seen.contains(1) && seen.contains(6));
		// The widest int range must still give a value that is not negative.
		assertTrue(ConsoleIO.RandomNumWithRange(0, Integer.MAX_VALUE) >= 0);
	}

	@Test
	void serializeThenDeSerializeGivesItBackOrTheGivenObjectOnFailure(@TempDir Path dir) {
		ArrayList<String> people = new ArrayList<>(List.of("Ann, 30", "Bob, 41"));
		String path = dir.resolve("people.ser").toString();
		ConsoleIO.Serialize(path, people);
		assertEquals(people, ConsoleIO.DeSerialize(path, null));
		// The parent folder does not exist, so saving fails without throwing, and loading returns
		// the very fallback object.
		String missing = dir.resolve("no/such.ser").toString();
		ConsoleIO.Serialize(missing, people);
		assertSame(people, ConsoleIO.DeSerialize(missing, people));
	}

	@Test
	void badArgumentsAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> ConsoleIO.promptForDouble("p", 2, 1));
		assertThrows(IllegalArgumentException.class, () -> ConsoleIO.promptForChar("p", 'b', 'a'));
		assertThrows(NullPointerException.class, () -> ConsoleIO.promptForDouble(null, 1, 2));
		assertThrows(NullPointerException.class, () -> ConsoleIO.promptForChar(null, 'a', 'b'));
		// Unlike the numeric prompts, a null prompt here gives IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> ConsoleIO.promptForInput(null, true));
		assertThrows(IllegalArgumentException.class, () -> ConsoleIO.promptForInput("", true));
		assertThrows(IllegalArgumentException.class, () -> ConsoleIO.RandomNumWithRange(3, 3));
	}
}
