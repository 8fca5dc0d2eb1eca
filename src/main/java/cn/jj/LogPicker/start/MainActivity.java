package cn.jj.LogPicker.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import cn.jj.LogPicker.LogPicker;
import cn.jj.LogPicker.R;

/**
 * Standalone screen that only shows its layout and initialises LogPicker with this activity.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    
    LogPicker.init(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    // Returning true makes the inflated menu visible.
    return true;
  }

}
