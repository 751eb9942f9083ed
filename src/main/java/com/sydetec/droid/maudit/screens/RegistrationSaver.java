package com.sydetec.droid.maudit.screens;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

/**
 * Database work that stores a new CustomerInfo and a Registration pointing at it, unless a
 * Registration is stored already. Its input and result are both unused.
 */
class RegistrationSaver implements DbTask<Void,Void> {
	final RegistrationScreen screen;
	RegistrationSaver(RegistrationScreen screen){
		this.screen = screen;
	}
	@Override
	public Void execute(Database plt,Void elem){
		// The screen opened again fills in the registration stored the first time.
		if(AppUsageRepository.getInstance().findOne(new ModelRequest(new Registration(),null,null)) != null)
			return null;
		// The customer is saved first so the registration refers to the stored row.
		CustomerInfo c = (CustomerInfo) new CustomerInfo().save(plt);
		Registration ri = new Registration();
		ri.setCustomer(c);
		ri.save(plt);
		return null;
	}
}
