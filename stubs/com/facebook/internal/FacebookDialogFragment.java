// Stand-in for facebook-common's FacebookDialogFragment (only facebook-core is in the build).
package com.facebook.internal;

import androidx.fragment.app.DialogFragment;

public class FacebookDialogFragment extends DialogFragment {
}
