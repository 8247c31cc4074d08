package com.calvetec.filelocker;

import android.content.Context;

import com.calvetec.filelocker.jsse.JsseProvider;

import java.security.Security;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail over SMTP. Host and port are the system properties mail.smtp.host and
 * mail.smtp.port, else the strings smtp_host and smtp_port; the sender is mail.from, else
 * mail_from. When mail.smtp.user is set it logs in with it and mail.smtp.password.
 */
public class FeedbackMailer extends Authenticator {
	private String from, user, password;
	private Session session;

	static {
		Security.addProvider(new JsseProvider());
	}

	public FeedbackMailer(Context context) {
		from = System.getProperty("mail.from", context.getString(R.string.mail_from));
		user = System.getProperty("mail.smtp.user");
		password = System.getProperty("mail.smtp.password", "");

		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		props.setProperty("mail.smtp.host",
				System.getProperty("mail.smtp.host", context.getString(R.string.smtp_host)));
		props.setProperty("mail.smtp.port",
				System.getProperty("mail.smtp.port", context.getString(R.string.smtp_port)));
		props.setProperty("mail.smtp.auth", String.valueOf(user != null));
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	/** mails body as text/plain to recipient; throws when the mail could not be sent */
	public synchronized void sendMail(String subject, String body, String recipient)
			throws Exception {
		MimeMessage message = new MimeMessage(session);
		DataHandler handler = new DataHandler(new ByteDataSource(this, body.getBytes("UTF-8"),
				"text/plain"));
		message.setFrom(new InternetAddress(from));
		message.setSubject(subject);
		message.setDataHandler(handler);
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		Transport.send(message);
	}
}
