package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickToggle implements AdapterView.OnItemLongClickListener {
	final VaultActivity host;

	ItemLongClickToggle(VaultActivity host) {
		this.host = host;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		host.audioGrid.setItemChecked(arg2, !host.audioAdapter.isChecked(arg2));
		return true;
	}

}
