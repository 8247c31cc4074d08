/*
 * Streams an input through a DES cipher into an output and reports whether the whole copy
 * finished.
 */
package com.calvetec.filelocker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {

	public boolean encrypt(InputStream fileIn, OutputStream fileOut) {
		try {
			byte[] password = "CHANGEME".getBytes();
			SecretKeySpec key = new SecretKeySpec(password, "DES");
			// With only the algorithm name given, the provider picks its default mode and padding.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			CipherOutputStream out = new CipherOutputStream(fileOut, cipher);
			int numRead = 0;
			// Data moves in chunks of 16 × 1024 = 16384 bytes.
			byte[] buf = new byte[1024 * 16];
			while ((numRead = fileIn.read(buf)) != -1) {
				out.write(buf, 0, numRead);
			}
			fileIn.close();
			fileOut.flush();
			// Closing the cipher stream writes the final padded block and closes fileOut. Any
			// exception before this point makes the method return false.
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
