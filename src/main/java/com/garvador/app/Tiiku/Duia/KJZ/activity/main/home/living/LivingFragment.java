/*
 * Declares the fragment whose layout is fragment_living; newInstance hands out its LivingFragment_
 * subclass, which does the view inflation and view lifecycle work.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.living;

import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.androidannotations.annotations.EFragment;

@NBSInstrumented
@EFragment(R.layout.fragment_living)
public class LivingFragment extends Fragment {

    public LivingFragment() {
        // Never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Builds the subclass directly with no arguments Bundle; LivingFragment_.builder() is the way
     * to create one that carries arguments.
     */
    public static LivingFragment_ newInstance() {
        return new LivingFragment_();
    }
}
