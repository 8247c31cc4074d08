package com.calvetec.filelocker;

/**
 * SendPasskeyTask for the lock screen: mails the passkey while Passkey's progress bar spins.
 */
class MailSenderTask extends SendPasskeyTask {

	MailSenderTask(Passkey passkey) {
		super(passkey, passkey.progressBar, passkey.mailSending, passkey.password,
				passkey.registeredMail);
	}
}
