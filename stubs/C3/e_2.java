// Stand-in for facebook-core's metadata view observer (obfuscated C3.e_2): d indexes an EditText's text.
package C3;

import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<String> indexed = new ArrayList<>();

    public void d(EditText view) {
        indexed.add(String.valueOf(view.getText()));
    }
}
