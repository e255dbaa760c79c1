// Stand-in for the support library's AppCompatActivity, which Maven Central does not serve:
// a plain Activity, since the screens use nothing beyond Activity's own members.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
