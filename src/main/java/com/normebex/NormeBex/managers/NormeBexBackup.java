package com.normebex.NormeBex.managers;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.util.Log;

public class NormeBexBackup extends BackupAgentHelper {
	
	public void onCreate() {
		Log.e("dbpath", getDatabasePath("NormeBex").getAbsolutePath());
		// Backs up the named database file under the key "normebexDb"; restore matches on this
		// key.
		FileBackupHelper shipments = new FileBackupHelper(this, 
				"../databases/NormeBex");
		
		addHelper("normebexDb", shipments);
	}

}
