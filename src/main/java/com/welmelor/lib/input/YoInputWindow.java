/*
 * Text-entry activity: it inflates the input layout, clears the field, focuses it 200 ms later
 * through a posted YoInputDelayedFocus, and passes OK clicks to InputConfirmListener with this
 * activity.
 */
package com.welmelor.lib.input;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import unnamed.AdUtils2;
import unnamed.InputCallback;
import unnamed.InputConfirmListener;
import unnamed.InputTextHandler;
import unnamed.YoInputDelayedFocus;

public class YoInputWindow extends Activity {

    /**
     * These statics are shared by every window in the process rather than held per instance.
     */
    public static InputTextHandler currentInputHandler = null;
    /** For intent result passing **/  
    public static int lastRequestCode = -1;   
    public static InputCallback inputCallback = null;

    /**
     * Public flag that starts false and is read in onDestroy.
     */
    public boolean finished = false;
  
 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          
 
        setContentView(AdUtils2.LAYOUT_TEXTINPUT);
     
        Button okButton = (Button) findViewById(AdUtils2.ID_BUTTON1);
        final EditText input = (EditText)findViewById(AdUtils2.ID_EDIT_TEXT1);
        
        input.setText(null);
        
        // delay set focus
        new Handler().postDelayed(
                new YoInputDelayedFocus(this, input), 200); 
  
         
        okButton.setOnClickListener( new InputConfirmListener(this));
  
        setTitle(null);
  
    }
    

	@Override
    public void onDestroy() {
        boolean finished = this.finished;
  
        super.onDestroy();
    }
  
}
