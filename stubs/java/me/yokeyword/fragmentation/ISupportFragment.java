// Stands in for me.yokeyword.fragmentation.ISupportFragment (Fragmentation library): the fragment type start() takes.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean onBackPressedSupport();
}
