package quavalin.android.voicecalculator;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * Reads and writes a line-based file in the app's private storage through context. The no-argument
 * constructor leaves context and fileName null, so the line-file methods then end in their catch
 * branches.
 */
public class FileHelper {

	public String fileName;
	public Context context;

	public FileHelper(Context context, String fileName) {
		this.fileName = fileName;
		this.context = context;
	}

	public FileHelper() {

	}

	/**
	 * Returns true whenever deleteFile does not throw. Its own boolean result, which reports
	 * whether a file was removed, is ignored.
	 */
	public boolean DeleteFile() {
		boolean bResult = false;
		try {
			context.deleteFile(fileName);
			bResult = true;
		} catch (Exception ex) {
		}
		return bResult;
	}

	/**
	 * The file is deleted first because SaveFile appends. Each item is then written as one line
	 * ending in CRLF.
	 */
	public boolean DeleteByIndex(ArrayList<String> items) {
		boolean bResult = false;
		try {
			StringBuffer sb = new StringBuffer();

			context.deleteFile(fileName);

			for (int i = 0; i < items.size(); i++) {
				sb.append(items.get(i) + "\r\n");
			}

			bResult = SaveFile(sb.toString());
		} catch (Exception ex) {
		}
		return bResult;
	}

	/**
	 * Appends to any existing content, using the platform default charset.
	 */
	public boolean SaveFile(String input) {
		boolean result = false;

		FileOutputStream fos;
		try {
			fos = context.openFileOutput(fileName,
					Context.MODE_APPEND);
			fos.write(input.getBytes());
			fos.close();
			result = true;
		} catch (FileNotFoundException e) {
			result = false;
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Returns an empty list for an empty file and null on any failure, including a missing file.
	 */
	public ArrayList<String> ReadFile() {
		ArrayList<String> logs = null;

		try {
			logs = new ArrayList<String>();

			FileInputStream fis = context.openFileInput(fileName);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader buffreader = new BufferedReader(isr);

			String line = "";

			while ((line = buffreader.readLine()) != null) {

				logs.add(line);

			}

			buffreader.close();

			return logs;
		} catch (Exception e) {

			return null;
		}

	}

	public ArrayList<String> DeleteEntry() {
		return null;

	}

	/**
	 * The file books.dat is kept in the app's files directory, so SaveObject and ReadObject need a
	 * context. The text is written with Java serialization, and ReadObject reads it back,
	 * returning null on any file failure.
	 */
	public void SaveObject(String text) {
		try {
			FileOutputStream fos = context.openFileOutput("books.dat", Context.MODE_PRIVATE);
			ObjectOutputStream oos;

			oos = new ObjectOutputStream(fos);
			oos.writeObject(text);
			oos.flush();
			oos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public String ReadObject() {
		try {
			FileInputStream fis = context.openFileInput("books.dat");
			ObjectInputStream ois = new ObjectInputStream(fis);
			String result = (String) ois.readObject();
			ois.close();
			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return null;

	}
}
