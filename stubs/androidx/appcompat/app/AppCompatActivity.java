// Stand-in for androidx.appcompat's AppCompatActivity (served only as an AAR whose resources a
// Maven build can't link): a plain Activity, as the support-chat screen uses only Activity members.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
