/*
 * Checks FileUtil's file helpers against real files in a fresh temporary folder: writing and
 * reading bytes, counting lines, reading up to a blank line, listing by pattern, moving, and
 * inserting a line. Each test writes its own input with WriteFile and reads the result back
 * through FileUtil, so the reading methods are exercised along with the one under test. Missing
 * files and folders are checked for their fallback results.
 */
package com.dallanex.mpay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FileUtilTest {

	/**
	 * JUnit makes a new empty folder for each test, so files from one test never reach another.
	 */
	@TempDir
	File dir;

	private String path(String name) {
		return new File(dir, name).getPath();
	}

	@Test
	public void writeThenReadGivesTheBytes() throws Exception {
		String f = path("a.txt");
		FileUtil.WriteFile(f, "old content".getBytes());
		assertArrayEquals("old content".getBytes(), FileUtil.getFileContent(f));
		// The second write must replace the old content, not append to it, since only "new" is
		// read back.
		FileUtil.WriteFile(f, "new");
		assertArrayEquals("new".getBytes(), FileUtil.getFileContent(f));
		// A missing file reads as null rather than throwing.
		assertNull(FileUtil.getFileContent(path("missing.txt")));
		assertThrows(IOException.class, () -> FileUtil.WriteFile(path("missing/a.txt"), "x".getBytes()));
		// A device that refuses every write must surface as an exception, not be swallowed.
		assertThrows(Exception.class, () -> FileUtil.WriteFile("/dev/full", "disk full"));
	}

	@Test
	public void linesAreCountedAndReadUpToTheFirstBlankLine() throws Exception {
		String f = path("lines.txt");
		FileUtil.WriteFile(f, "one\ntwo\n\nfour\n");
		// The blank third line is still counted, giving 4.
		assertEquals(4, FileUtil.getLineNum(f));
		// Both forms stop at the blank line, so "four" is never returned.
		assertEquals(Arrays.asList("one", "two"), FileUtil.getValue(f, 2));
		assertEquals(Arrays.asList("one", "two"), FileUtil.getValue(f));
		assertEquals(-1, FileUtil.getLineNum(path("missing.txt")));
		assertEquals(Collections.emptyList(), FileUtil.getValue(path("missing.txt")));
	}

	@Test
	public void detailFileListKeepsWholeMatchesOnly() throws Exception {
		FileUtil.WriteFile(path("a.txt"), "a");
		FileUtil.WriteFile(path("a.txt.bak"), "b");
		FileUtil.WriteFile(path("b.log"), "c");
		// The pattern must match the whole name, so "a.txt.bak" is left out even though it
		// contains "a.txt".
		assertEquals(Arrays.asList("a.txt"), FileUtil.getDetailFileList(dir.getPath(), ".*\\.txt"));
		assertEquals(Collections.emptyList(), FileUtil.getDetailFileList(path("missing"), ".*"));
	}

	@Test
	public void moveKeepsTheNameInTheFolder() throws Exception {
		File sub = new File(dir, "sub");
		sub.mkdir();
		FileUtil.WriteFile(path("m.txt"), "m");
		assertTrue(FileUtil.move(path("m.txt"), sub.getPath()));
		assertArrayEquals("m".getBytes(), FileUtil.getFileContent(new File(sub, "m.txt").getPath()));
		assertFalse(FileUtil.move(path("missing.txt"), sub.getPath()));
	}

	@Test
	public void insertPutsTheLineBeforeTheGivenLine() throws Exception {
		File f = new File(dir, "i.txt");
		FileUtil.WriteFile(f.getPath(), "one\ntwo\n");
		// Line numbers start at 1: inserting at 2 puts "new" before "two".
		FileUtil.insertStringInFile(f, 2, "new");
		assertEquals(Arrays.asList("one", "new", "two"), FileUtil.getValue(f.getPath()));
		// A line number past the end leaves the file unchanged.
		FileUtil.insertStringInFile(f, 9, "late");
		assertEquals(Arrays.asList("one", "new", "two"), FileUtil.getValue(f.getPath()));
	}

	@Test
	public void insertKeepsAFileOnAnotherVolumeThanTheTempFolder() throws Exception {
		// /dev/shm is usually its own in-memory file system, so this covers a file on another
		// volume than the default temp folder; the test is skipped where the folder is absent.
		assumeTrue(new File("/dev/shm").isDirectory());
		File f = File.createTempFile("insert", ".txt", new File("/dev/shm"));
		f.deleteOnExit();
		FileUtil.WriteFile(f.getPath(), "one\n");
		FileUtil.insertStringInFile(f, 1, "new");
		assertEquals(Arrays.asList("new", "one"), FileUtil.getValue(f.getPath()));
	}
}
