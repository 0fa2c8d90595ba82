/*
 * Runs the frame chooser screen. It keeps one row fragment in the container and puts a new one
 * there whenever a different tab is checked. The fragment shown decides which frame table the
 * later tap uses.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

/**
 * Frame chooser: three tabs, single row, two rows and three rows. Only the shown row fragment is
 * built, since each one sets Utility.FRAGMENT_POSITION when it builds its view.
 */
public class Fragmenter extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmenter);
        ((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener(this);
        // After recreation the fragment manager restores the fragment it had, so a new one is
        // added only on a first start.
        if (savedInstanceState == null) {
            show(new SingleRowCollageFragment());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.singleTab:
                show(new SingleRowCollageFragment());
                break;
            case R.id.doubleTab:
                show(new DoubleRowCollageFragment());
                break;
            case R.id.threeTab:
                show(new ThreeRowFragment());
                break;
        }
    }

    private void show(Fragment fragment) {
        // replace removes the previous fragment, so only one row fragment is attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
