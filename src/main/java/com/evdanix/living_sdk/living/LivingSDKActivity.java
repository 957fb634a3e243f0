/*
 * Hosts a live class: it reads the live and the user from the launching intent, records the
 * signed-in user in LivingCache, and pages between a chat fragment and a rating fragment. The
 * nickname is kept in the "NAME_SHARED" preferences. When none is stored, SelfNameActivity opens
 * at once, and a tap on the name opens NameDialogActivity. Both screens are started for a result,
 * and onActivityResult stores and shows the name they hand back. An EventShuttingSDKMsg posted on
 * the EventBus closes the screen, so the register in onCreate must stay paired with the unregister
 * in onDestroy.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;

import de.greenrobot.event.EventBus;

/**
 * The live class's screen: the chat and the rating pages of the live in the "liveId" extra, for
 * the user in "userId" (0: nobody signed in). The nickname screens answer it with 777, 444 or 887
 * and the name.
 */
public class LivingSDKActivity extends FragmentActivity {
    /** The action that opens the app the live class belongs to. */
    static String duiaAppPackage = "com.evdanix.duiaapp";

    private String liveId;
    private int userId;
    private ViewPager viewPager;
    private TextView tv_nickname;
    private TextView tv_people_num;
    private View kou1;
    private View kou2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_activity_sdk);
        liveId = getIntent().getStringExtra("liveId");
        // A missing extra gives 0, which the next line records as no signed-in user (null), as it
        // does any negative id.
        userId = getIntent().getIntExtra("userId", 0);
        LivingCache.getInstance().setUserCache(userId > 0 ? new UserCache(userId) : null);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_people_num = (TextView) findViewById(R.id.tv_people_num);
        kou1 = findViewById(R.id.kou1);
        kou2 = findViewById(R.id.kou2);
        viewPager = (ViewPager) findViewById(R.id.living_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when its fragment manager has no fragment for that
                // position yet, so making a new fragment on each call is expected. Position 0 is
                // the chat page and any other position, here only 1, is the rating page.
                return position == 0 ? new LivingChatFragment() : new LivingCommentFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        String name = getSharedPreferences("NAME_SHARED", MODE_PRIVATE).getString("name", "");
        tv_nickname.setText(name);
        tv_nickname.setOnClickListener(view -> showNameDialog(NameDialogActivity.class));
        // The activity stays registered while a nickname screen is in front, so a shutdown event
        // posted then still finishes this screen.
        EventBus.getDefault().register(this);
        if (name.isEmpty()) {
            showNameDialog(SelfNameActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Opens a nickname screen for this user and live; its answer comes to onActivityResult. */
    void showNameDialog(Class<?> dialog) {
        // Request code 1 is passed, but onActivityResult does not check it. The packageName extra
        // may be null, and SelfNameActivity replaces a null one with duiaAppPackage.
        startActivityForResult(new Intent(this, dialog).putExtra("userId", userId).putExtra("liveId", liveId)
                .putExtra("packageName", getPacageMsg()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED from a back press, leaves the stored name
        // as it is. A null NickName is written as null, which SharedPreferences treats as a
        // removal, so the next start sees an empty name and opens SelfNameActivity again.
        if (data != null && (resultCode == 777 || resultCode == 444 || resultCode == 887)) {
            String name = data.getStringExtra("NickName");
            getSharedPreferences("NAME_SHARED", MODE_PRIVATE).edit().putString("name", name).apply();
            tv_nickname.setText(name);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventShuttingSDKMsg, chosen by the
     * method-name convention.
     */
    public void onEventMainThread(EventShuttingSDKMsg msg) {
        finish();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public String getLiveId() {
        return liveId;
    }

    /** The action of the app that started the live class ("packageName" extra), or null. */
    public String getPacageMsg() {
        return getIntent().getStringExtra("packageName");
    }

    /** Shows or hides the number of people in the live. */
    public void setmPeopleNum(boolean show) {
        tv_people_num.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the two spaces kou1 and kou2 above the chat input. */
    public void showKou12(boolean showKou1, boolean showKou2) {
        kou1.setVisibility(showKou1 ? View.VISIBLE : View.GONE);
        kou2.setVisibility(showKou2 ? View.VISIBLE : View.GONE);
    }
}
