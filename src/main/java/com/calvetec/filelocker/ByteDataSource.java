/*
 * Wraps an in-memory byte array as a javax.activation DataSource, so the bytes can be passed to
 * mail or MIME code. Each read gets a fresh stream over the same bytes, and writes are refused.
 */
package com.calvetec.filelocker;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class ByteDataSource implements DataSource {
	final FeedbackMailer owner;
	private byte[] data;
	private String contentType;

	public ByteDataSource(FeedbackMailer feedbackMailer, byte[] data) {
		this.owner = feedbackMailer;
		// The caller's array reference is stored as is, so later changes to that array show up in
		// streams opened afterwards.
		this.data = data;
	}

	public ByteDataSource(FeedbackMailer feedbackMailer, byte[] data, String contentType) {
		this.owner = feedbackMailer;
		this.data = data;
		this.contentType = contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		// A null content type, as left by the two-argument constructor, is reported as the generic
		// binary type.
		return (contentType == null) ? "application/octet-stream" : contentType;
	}

	public InputStream getInputStream() {
		// A new stream per call starts at offset 0, so every reader sees all the bytes.
		return new ByteArrayInputStream(data);
	}

	public String getName() {
		return "ByteArrayDataSource";
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException("Not Supported");
	}
}
