// Shrunk name of androidx.appcompat.app.AppCompatActivity: hands on to the real one.
package c.a.k;

import androidx.appcompat.app.AppCompatActivity;

public class l extends AppCompatActivity {
}
