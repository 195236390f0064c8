package com.dallanex.mpay;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Every member is static.
 */
public abstract class FileUtil {

	/**
	 * Any open or write failure is thrown to the caller, and the stream is closed either way.
	 */
	public static void WriteFile(String fileName, byte[] data) throws IOException {
		FileOutputStream fos = null;

		try {
			File f = new File(fileName);
			fos = new FileOutputStream(f);
			fos.write(data);
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	public static byte[] getFileContent(String fileName) {

		byte[] data = null;
		FileInputStream fis = null;
		try {
			File f = new File(fileName);
			data = new byte[(int) f.length()];
			fis = new FileInputStream(f);
			fis.read(data);
			fis.close();
			return data;
		} catch (IOException e) {
		}
		// Reached only after an IOException, so callers must handle null.
		return null;
	}

	/**
	 * A missing file makes getBr return null, and the resulting NullPointerException is caught
	 * here too, giving -1.
	 */
	public static int getLineNum(String s) {
		int linenum = 0;// 记录行数
		BufferedReader br = getBr(s);
		String value = "";
		try {
			value = br.readLine();
			while (value != null) {
				if ("\r\n".equals(value)) {
					return linenum;
				}
				linenum++;
				value = br.readLine();
			}
			br.close();
		} catch (Exception e) {
			return -1;
		}
		return linenum;
	}

	/**
	 * FileWriter truncates any existing content rather than appending.
	 */
	public static void WriteFile(String logfile, String context)
			throws Exception {

		File logFile = new File(logfile);

		PrintWriter out = null;
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(logFile)),
					true);
			out.write(context);
			if (out.checkError())
				throw new IOException();
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("写文件出现异常！");
		} finally {
			if (out != null) {
				out.close();
			}
		}

	}

	/**
	 * 将文件按要求的行数取出
	 * 
	 * @param lineNum
	 *            int
	 * @param s
	 *            String
	 * @return List
	 */
	public static List<String> getValue(String s, int lineNum) {
		List<String> valueList = new ArrayList<String>();
		BufferedReader br = getBr(s);
		String value = "";
		try {
			// Past the end of the file readLine returns null, so the list is padded with null
			// entries up to lineNum.
			for (int i = 0; i < lineNum; i++) {
				value = br.readLine();
				valueList.add(value);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueList;
	}

	/**
	 * 将文件全部取出
	 * 
	 * @param s
	 * @return
	 */
	public static List<String> getValue(String s) {
		List<String> valueList = new ArrayList<String>();
		BufferedReader br = getBr(s);
		String value = "";
		try {
			value = br.readLine();
			// Reading stops at the first empty line, so anything after a blank line is not
			// returned.
			while (value != null && !"\r\n".equals(value) && !"".equals(value)
					&& !"\r".equals(value)) {
				valueList.add(value);
				value = br.readLine();
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueList;
	}

	/**
	 * Returns null for a missing file, and every caller dereferences it.
	 */
	public static BufferedReader getBr(String filename) {
		BufferedReader br;
		try {
			br = new BufferedReader(new FileReader(filename));
		} catch (FileNotFoundException e) {
			return null;
		}
		return br;
	}

	/**
	 * description: 取得规定格式的文件目录列表
	 * 
	 * @方法名: getDetailFileList
	 * @param localDir
	 *            文件目录名
	 * @param fileNameReg
	 *            文件格式匹配模式
	 * @return List 文件名字列表
	 */
	public static List getDetailFileList(String localDir, String fileNameReg) {
		List filenameList = new ArrayList();
		File file = new File(localDir);
		String[] fileList = file.list();
		// list() returns null when localDir is missing or is not a directory.
		if (fileList == null || fileList.length <= 0)
			return filenameList;

		Pattern pattern = Pattern.compile(fileNameReg);
		for (String s : fileList) {
			// matches() needs the whole name to match, not just part of it.
			if (pattern.matcher(s).matches())
				filenameList.add(s);
		}
		return filenameList;
	}

	/**
	 * description:移动文件到指定目录
	 * 
	 * @方法名: move
	 * @param srcFile
	 * @param destPath
	 * @return 是否移动成功
	 */
	public static boolean move(String srcFile, String destPath) {
		File file = new File(srcFile);
		File dir = new File(destPath);
		// The file keeps its name, and failure is reported only by false.
		return file.renameTo(new File(dir, file.getName()));
	}

	/**
	 * 文件插入行
	 * 
	 * @param inFile
	 * @param lineno
	 * @param lineToBeInserted
	 * @throws Exception
	 */
	public static void insertStringInFile(File inFile, int lineno,
			String lineToBeInserted) throws Exception {
		// temp file, in the original file's folder so that the rename below stays on one volume
		File outFile = File.createTempFile("name",".tmp", inFile.getAbsoluteFile().getParentFile());
		// input
		FileInputStream fis = new FileInputStream(inFile);
		BufferedReader in = new BufferedReader(new InputStreamReader(fis));
		// output
		FileOutputStream fos = new FileOutputStream(outFile);
		PrintWriter out = new PrintWriter(fos);
		String thisLine;
		// lineno is 1-based, and the new line goes before line lineno. If lineno is below 1 or
		// past the last line, nothing is inserted.
		for (int i = 1; (thisLine = in.readLine()) != null; i++) {
			if (i == lineno)
				out.println(lineToBeInserted); // 向指定行插入内容
			out.println(thisLine);
		}
		out.flush();
		out.close();
		in.close();
		// delete the original file
		inFile.delete();
		// rename the new file to the filename the original file had.
		outFile.renameTo(inFile);
	}

	public static void main(String[] args) throws IOException {
		try {
			insertStringInFile(new File("d:\\1.txt"), 1, "2322323");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
