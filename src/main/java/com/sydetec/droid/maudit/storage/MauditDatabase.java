/*
 * Configures the app's Database as maudit.db at schema version 28 and supplies the hooks the base
 * class relies on. These are an entity class for each listed older schema version, the raw
 * createschema resource, and the read and write of the stored version, which lives in
 * SettingsStore.
 */
package com.sydetec.droid.maudit.storage;

import android.content.Context;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.Entity;
import com.sydetec.core.events.EventHandler;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.storage.entities.Version10Entity;
import com.sydetec.droid.maudit.storage.entities.Version11Entity;
import com.sydetec.droid.maudit.storage.entities.Version14Entity;
import com.sydetec.droid.maudit.storage.entities.Version15Entity;
import com.sydetec.droid.maudit.storage.entities.Version16Entity;
import com.sydetec.droid.maudit.storage.entities.Version18Entity;
import com.sydetec.droid.maudit.storage.entities.Version23Entity;
import com.sydetec.droid.maudit.storage.entities.Version25Entity;
import com.sydetec.droid.maudit.storage.entities.Version27Entity;
import com.sydetec.droid.maudit.storage.entities.Version28Entity;
import com.sydetec.droid.maudit.storage.entities.Version3Entity;
import com.sydetec.droid.maudit.storage.entities.Version4Entity;
import com.sydetec.droid.maudit.storage.entities.Version5Entity;
import com.sydetec.droid.maudit.storage.entities.Version6Entity;
import com.sydetec.droid.maudit.storage.entities.Version8Entity;
import com.sydetec.droid.maudit.storage.entities.Version9Entity;
import com.sydetec.droid.util.AppContextHolder;

import java.io.InputStream;

public class MauditDatabase extends Database {

 public MauditDatabase(Context context, EventHandler handler){
     // The version passed here and the one stored by markVersion have to stay equal.
     super(context, "maudit.db", 28, handler);
 }

 @Override
 protected Class<? extends Entity> getEntityClass(int version) throws Exception {
     Class class_;
     switch(version) {
         case 3:
             class_ = Version3Entity.class;
             break;
         case 4:
             class_ = Version4Entity.class;
             break;
         case 5:
             class_ = Version5Entity.class;
             break;
         case 6:
             class_ = Version6Entity.class;
             break;
         case 8:
             class_ = Version8Entity.class;
             break;
         case 9:
             class_ = Version9Entity.class;
             break;
         case 10:
             class_ = Version10Entity.class;
             break;
         case 11:
             class_ = Version11Entity.class;
             break;
         case 14:
             class_ = Version14Entity.class;
             break;
         case 15:
             class_ = Version15Entity.class;
             break;
         case 16:
             class_ = Version16Entity.class;
             break;
         case 18:
             class_ = Version18Entity.class;
             break;
         case 23:
             class_ = Version23Entity.class;
             break;
         case 25:
             class_ = Version25Entity.class;
             break;
         case 27:
             class_ = Version27Entity.class;
             break;
         case 28:
             class_ = Version28Entity.class;
             break;
         // Versions with no case here, including any above 28, are resolved by the base class's
         // getEntityClass.
         default:
             class_ = super.getEntityClass(version);
             break;
     }
     return class_;
 }

 @Override
 protected void markVersion() {
     // Records the version in SettingsStore, the same store getSavedVersion reads, so a later
     // getSavedVersion returns 28.
     SettingsStore.getInstance().setDbVersion(28);
 }

 @Override
 protected InputStream openSchemaStream() {
     // Loads the schema script from the raw createschema resource through the application context
     // from AppContextHolder, not through the Context given to the constructor.
     return AppContextHolder.get().getResources().openRawResource(R.raw.createschema);
 }

 @Override
 protected long getSavedVersion() {
     // Returns the version held in SettingsStore, the value that markVersion writes.
     return SettingsStore.getInstance().getDbVersion();
 }

}
