/*
 * When OK is pressed in the courier picker, rebuilds the courier text from the checked boxes and
 * writes it into the courier field.
 */
package com.lorlabex.ongkoskirimindonesia.customview;

import android.content.DialogInterface;

class CourierOkListener implements DialogInterface.OnClickListener{
	final OngkirDialog dialog;

	CourierOkListener(OngkirDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dui, int whichButton) {
		// The text is rebuilt from scratch; if the first and third boxes are checked, the result
		// is the first name, a comma and space, then the third name.
		dialog.courier = "";
        for (int i=0;i<dialog.courierNames.length;i++){
     	   if (dialog.courierChecked[i]){
     		   if (dialog.courier.equals("")){
     			   dialog.courier += dialog.courierNames[i];
     		   } else {
     			   dialog.courier += ", " + dialog.courierNames[i];
     		   }
     		   // Each flag is cleared once read, so the flags match the picker, which opens with
     		   // every box unchecked.
     		   dialog.courierChecked[i] = false;
            }
        }
        dialog.courierInput.setText(dialog.courier);
	}
}
