package com.calvetec.filelocker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class DesFileDecryptor {
	
	/**
	 * Decrypts the given InputStream and outputs its unencrypted content on
	 * the OutputStream
	 *
	 * @param is The InputStream containing the content to decrypt
	 * @param os The OutputStream to write unencrypted content
	 * @return false when the content could not be read, decrypted or written
	 */
	public boolean decrypt(InputStream is, OutputStream os){
		int blockSize = 16 * 1024;
		byte[] dataBytes = new byte[blockSize];
		int nread = 0;

		SecretKeySpec sks;
        try {
        	byte[] keyBytes = ("CHANGEME").getBytes();
              sks = new SecretKeySpec(keyBytes,"DES");
              Cipher	cipher =Cipher.getInstance("DES");
              cipher.init(Cipher.DECRYPT_MODE, sks);
              CipherOutputStream out = new CipherOutputStream(os,cipher);

		while ((nread = is.read(dataBytes)) != -1) {
			out.write(dataBytes,0 , nread);
		}
		is.close();
		os.flush();
		out.close();
		return true;

        }catch (IOException e) {
			e.printStackTrace();
        }catch (Exception e) {
			e.printStackTrace();
        }
        return false;
    }
}
