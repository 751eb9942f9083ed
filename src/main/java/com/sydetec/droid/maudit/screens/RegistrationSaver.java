package com.sydetec.droid.maudit.screens;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;

/**
 * Database work that stores a new CustomerInfo and a Registration pointing at it. Its input and
 * result are both unused.
 */
class RegistrationSaver implements DbTask<Void,Void> {
	final RegistrationScreen screen;
	RegistrationSaver(RegistrationScreen screen){
		this.screen = screen;
	}
	@Override
	public Void execute(Database plt,Void elem){
		// The customer is saved first so the registration refers to the stored row.
		CustomerInfo c = (CustomerInfo) new CustomerInfo().save(plt);
		Registration ri = new Registration();
		ri.setCustomer(c);
		ri.save(plt);
		return null;
	}
}
