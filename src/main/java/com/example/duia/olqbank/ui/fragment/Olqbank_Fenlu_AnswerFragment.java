/*
 * A fragment for answering a journal-entry question, where each row holds a debit/credit
 * direction, a subject name, a subject note and an amount, or a fill-in-the-blank question with
 * one text row per blank. The user's rows live in fenlu_item_list, and that same list object is
 * stored in the inherited hanshList_userpaperanserItem map under the key userPaperAnswer.
 * onCreateView runs injectView to load the correct items and restore or seed the rows, then
 * initview, which picks an adapter by title_typeCode. Row listeners are handed this fragment and a
 * row position, and the set... methods edit rows only by index. kaodian_panfen grades the rows,
 * drops rows still at their defaults and switches to the analysis view.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.resources.R;
import com.example.duia.olqbank.constants.TitleType;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Title_item;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.utils.ImageUtil;
import com.example.duia.olqbank.utils.ScreenUtils;
import com.example.duia.olqbank.utils.ViewUtils;
import com.example.duia.olqbank.db.Titleitem_Dao;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：分录题考试界面
 */
public class Olqbank_Fenlu_AnswerFragment extends OlqbankBaseAnsFragment {

    //添加选项的pop中的科目适配器
    FenluSubjectAdapter fenLuSubjectAdapter ;
    //一道题的所有选项数据集合
    public ArrayList<UserPaperAnswerItem> fenlu_item_list ;

    int index;

    List<ItemConfig> itemConfigs;
    ItemConfig itemconfigParent ;

    //正确答案的存储集合
    List<Title_item> right_anserList ;

    /**
     * A new layout is inflated on every call, and the order matters: injectView must fill
     * fenlu_item_list and right_anserList before initview attaches adapters that read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_olqbank_fenlu_answer, null,
                false);
        injectView();//装载数据
        initview();
        return LayoutView;
    }


    /**
     * baseInjectView runs first because the steps below read title, title_typeCode, userpaper_id,
     * userPaperAnswer and the answer map.
     */
    private void injectView() {
        baseInjectView();
        //初始化分录题的正确答案相关
         right_anserList = getTitleitem_Dao().getTitlitemBytId(title.getId());
         // Saved rows are reused only when the map is non-empty, the key is non-null and the key
         // maps to a non-empty list; the else branch pairs with this outer check.
         if(hanshList_userpaperanserItem.size()!=0&&userPaperAnswer!=null) {
                //判断用户之前有没有这个试卷答案
                    if (hanshList_userpaperanserItem.get(userPaperAnswer) == null || hanshList_userpaperanserItem.get(userPaperAnswer).size() == 0) {
                        //之前没有就新建
                        fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
                        // A missing or empty saved list gets one default row with direction "借",
                        // an empty subject and zero amount, and the list is stored in the map at
                        // once.
                        UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
                        userPaperAnswerItem.setSync(-1);
                        fenlu_item_list.add(userPaperAnswerItem);
                        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
                    } else {
                        fenlu_item_list =
                                hanshList_userpaperanserItem.get(userPaperAnswer);
                    }
                }else {
                    // Without a usable saved answer, the new list is not put into the map here;
                    // the set... methods and kaodian_panfen register it later.
                    fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
                    if (title_typeCode ==TitleType.FENLU.intValue()){
                        UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
                        userPaperAnswerItem.setSync(-1);
                        fenlu_item_list.add(userPaperAnswerItem);
                    }else {
                        // A fill-in question gets one seeded row per correct item, each built with
                        // its loop index i, so three blanks give rows built with 0, 1 and 2.
                        for (int i = 0; i < right_anserList.size(); i++) {
                            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, i, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
                            userPaperAnswerItem.setSync(-1);
                            fenlu_item_list.add(userPaperAnswerItem);
                        }
                    }
                }

    }

    /**
     * 初始化控件和应用数据
     */
    public void initview() {
        baseInitView();
        fenLuAdapter = new FenluItemAdapter(getActivity());
        // Fill-in questions show a TiankongAdapter, while fenLuAdapter is still created in both
        // cases.
        if (title_typeCode ==TitleType.FENLU.intValue()) {
            fenlu_listivew.setAdapter(fenLuAdapter);
        }else {
            fenlu_listivew.setAdapter(new TiankongAdapter());
        }
    }

    /***更改分录题某一个选项中的科目
     * @param postion 将要修改的选项的位置
     * @param SubjectName 将要设置的科目名称
     */
    final void setFenLuItemSubjectNameByPos(int postion, String SubjectName) {
        // init_answer is called again on every edit, and the current list is re-put under whatever
        // key it returns, so the map always points at the live rows.
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        // The list can be empty after kaodian_panfen removed its default rows, so one default row
        // is re-seeded, and the title id is linked to the answer key in FenluUserPaperAnswerList.
        if (fenlu_item_list.size()==0){
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        // Positions past the last row are ignored silently; with two rows, position 2 changes
        // nothing.
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).getSubject_name();
            fenlu_item_list.get(postion).setSubject_name(SubjectName);
        }
    }

    /***更改分录题某一个选项中的科目说明
     * @param postion 将要修改的选项的位置
     * @param Subject_info 将要设置的科目说明
     */
    final void setFenLuItemFenlu_infoByPos(int postion, String Subject_info) {
        // Same sequence as setFenLuItemSubjectNameByPos (refresh key, re-put list, re-seed if
        // empty, range check), but it writes the subject note.
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        if (fenlu_item_list.size()==0){
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setSubject_info(Subject_info);
        }
    }

    /***更改分录题某一个选项中的金额
     * @param postion 将要修改的选项的位置
     * @param money 将要设置的金额
     */
    final void setFenLuItemMoneyByPos(int postion, double money) {
        // Same sequence as the other setters, writing the amount; the caller has already parsed
        // the text into a double.
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        if (fenlu_item_list.size()==0){
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setMoney(money);
        }
    }

    /***更改分录题的借贷种类
     *@param postion 将要修改的选项的位置
     *@param jd_type 借贷种类
     */
    final void setFenLuItemjiedai(int postion, String jd_type) {
        // Same sequence as the other setters, writing the debit/credit direction.
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        if (fenlu_item_list.size()==0){
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            // String concatenation stores a null jd_type as the text "null", which matches neither
            // "借" nor a correct loan type.
            fenlu_item_list.get(postion).setDirection("" + jd_type);

        }
    }

    /**
     * Fill-in counterpart of the setters above: it writes the blank's text into the row at postion
     * under the same refresh, re-seed and range rules.
     */
    final void setTiankongItem(int postion,String answer){
        userPaperAnswer = init_answer();
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        if (fenlu_item_list.size()==0){
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1, 0, "借", "", "", 0.0, "", 0.0, 0, "", "", userpaper_id);
            userPaperAnswerItem.setSync(-1);
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setAnswer("" + answer);
        }
    }
    /**
     * 考点判分(所有题型)
     */
    @Override
    public Boolean kaodian_panfen() {

        // Grading needs the same number of rows as correct items, so two correct lines against
        // three user rows is wrong at once. If both lists are empty, the loop never runs, result
        // stays true and the answer counts as right.
        if (right_anserList.size() == fenlu_item_list.size()) {
            //默认选项都是正确的
            boolean result = true;
            // Each user row needs some matching correct item, searched from the start each time;
            // order does not matter, and one correct item may match more than one row.
            for (int i = 0; i < fenlu_item_list.size(); i++) {
                //循环遍历每个正确的答案项
                Iterator<Title_item> anser_title = right_anserList.iterator();
                //如果遍历的答案项中没有相同项 说明该项不正确
                result = false;
                // The branch is chosen by title.getType_code(), not title_typeCode; fill-in rows
                // match on answer text only.
                if (title.getType_code() ==TitleType.TIANKONG.intValue()) {
                    while (anser_title.hasNext()) {
                        Title_item title_item = anser_title.next();
                        if (title_item.getAnswer().equals(fenlu_item_list.get(i).getAnswer())) {
                            result = true;
                            break;
                        }
                    }
                }
                else
                {
                    while (anser_title.hasNext()) {
                        Title_item title_item = anser_title.next();
                        // A journal row matches only when loan type, item name and price all equal
                        // the row's direction, subject name and money.
                        if (title_item != null) {
                            //如果有相同的借贷种类，科目名称，以及金额，说明目前该题正确，可以继续判断后面的选项
                            if (title_item.getLoan_type().equals(fenlu_item_list.get
                                    (i).getDirection()) && (title_item.getItem_name().equals
                                    (fenlu_item_list.get
                                            (i).getSubject_name())) && (title_item.getPrice() ==
                                    fenlu_item_list.get(i).getMoney())
                                    ) {
                                result = true;
                                break;
                            }
                        }
                    }
                }

                //如果该题中间有一个选项判断不正确的话，说明该题目不通过，直接退出判断
                if (result == false) {
                    break;
                }
            }
            //如果选项都是正确的话，则该题的对号图标显示
            if (result == true) {
                // answer_right and answer_wrong are the only outcome signals; the method itself
                // always returns true.
                answer_right();
            } else {
                //如果有一个选项不正确的话则该题的错题图标显示
                answer_wrong();
            }

        } else {
            //如果改题目的选项和正确答案的选项个数不相同则说明该题不正确
            answer_wrong();
        }
        // Collects one display string per non-default row for the analysis panel. This runs after
        // grading, so the removal below does not affect the result.
        ArrayList<String> jiexitiankong = new ArrayList<>();

        Iterator<UserPaperAnswerItem> userPaperAnswerItemIterator = fenlu_item_list.iterator();
            while (userPaperAnswerItemIterator.hasNext()){
                UserPaperAnswerItem next = userPaperAnswerItemIterator.next();
                if (next != null) {
                    String userPaperAnswerItemInfo;
                    if (title_typeCode ==TitleType.FENLU.intValue()) {
                      // Journal rows become direction, two spaces, subject, two spaces, amount and
                      // "元". An untouched default row gives "借" + "  " + "" + "  " + "0.0元", which
                      // is exactly the string tested below.
                      userPaperAnswerItemInfo= next.getDirection() + "  " + next.getSubject_name()+ "  " + next.getMoney() + "元" ;
                    }else {
                        userPaperAnswerItemInfo = next.getAnswer();
                    }

                    // Rows equal to the default journal text, or blank fill-in answers, are
                    // removed through the iterator; calling remove on the list during iteration
                    // would throw ConcurrentModificationException.
                    if (userPaperAnswerItemInfo.equals("借    0.0元") || userPaperAnswerItemInfo.equals("")) {
                        //如果是初始数据的话则不提交保存
                        userPaperAnswerItemIterator.remove();

                    } else {
                        jiexitiankong.add(userPaperAnswerItemInfo);
                    }
                }
            }
            // Records the title-to-answer link and re-puts the trimmed list, so only filled rows
            // stay in the map for saving.
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
            //将该选项的用户答案放到集合中用于全部提交保存
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        jiexi_info(jiexitiankong);

        jiexi_layout.setVisibility(View.VISIBLE);
        olqbank_commit_layout.setVisibility(View.GONE);

        return true;
    }


    /**
     * 分录题的适配器
     */
    public class FenluItemAdapter extends BaseAdapter {
        int position;
        boolean editable;
        Context context;

        /**
         * position and editable are set here but never read in the shown code; rows are driven by
         * the outer fenlu_item_list.
         */
        public FenluItemAdapter(Context context) {
            position = 0;
            editable = true;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count follows the live list, so adding or removing rows needs
            // notifyDataSetChanged to show.
            return fenlu_item_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e("ooooo", "-----getView----getView --" + position);
            // convertView is never reused, so each call builds fresh views and attaches new
            // listeners. A recycled view would keep watchers bound to an old position.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout
                    .fragment_olqbank_fenlu_item, null);
            final RadioGroup jiedai = (RadioGroup) ViewUtils.get(convertView, R.id.jie_dai);
            final RadioButton jiedaijie = (RadioButton) ViewUtils.get(convertView, R.id.jie_RadioButton);
            RadioButton jiedaidai = (RadioButton) ViewUtils.get(convertView, R.id.dai_RadioButton);
            final SimpleDraweeView add_flag = (SimpleDraweeView) ViewUtils.get(convertView, R.id.olquank_answer_add_flag);
            final SimpleDraweeView sub_flag = (SimpleDraweeView) ViewUtils.get(convertView, R.id.olquank_answer_sub_flag);
            final RelativeLayout jiedai_subject = (RelativeLayout) ViewUtils.get(convertView, R.id.yijikemu);
            final TextView sejecet_subject_name = (TextView) ViewUtils.get(convertView, R.id.yijikemu_text);
            final EditText jiedai_money = (EditText) ViewUtils.get(convertView, R.id.fenlu_money);
            final EditText subject_info = (EditText) ViewUtils.get(convertView, R.id.fenlu_info);
            View titlebar_layout = LayoutInflater.from(mcontext).inflate
                    (R.layout.olqbank_answer_title_bar, null);
            View subject_pop_layout = LayoutInflater.from(mcontext).inflate(R.layout.olqbank_fenlukemu_pop, null);
            LinearLayout subject_pop_layout_return = (LinearLayout) subject_pop_layout.findViewById(R.id.olqbank_answer_fenlu_subject_return_layout);
            LinearLayout subject_pop_layout_close = (LinearLayout) subject_pop_layout.findViewById(R.id.olqbank_answer_fenlu_subject_close_layout);
            ListView subject_listview = (ListView) subject_pop_layout.findViewById(R.id.qbank_answer_fenlu_subject_lv);
            // Each row builds its own full-screen subject popup. Setting a background drawable
            // together with focusable and outside-touchable lets a touch outside close it.
            final PopupWindow pop = new PopupWindow(subject_pop_layout, ScreenUtils.getScreenWidth(mcontext), ScreenUtils.getScreenHeight(mcontext), true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            jiedai.setTag("tag");
            add_flag.setTag("tag");
            sub_flag.setTag("tag");
            jiedai_subject.setTag("tag");
            sejecet_subject_name.setTag("tag");
            jiedai_money.setTag("tag");
            subject_info.setTag("tag");
            //判断加号是否显示，如果只有一个选项加号无条件显示
            if(fenlu_item_list.size()==1)
            {
                sub_flag.setVisibility(View.GONE);
                add_flag.setVisibility(View.VISIBLE);
            }else{
                // With several rows, the add button shows only on the last row. The subtract
                // button keeps its layout visibility here and is hidden only in the single-row
                // case.
                add_flag.setVisibility(View.GONE);
                //如果当前的选项位置是最后一个则加号显示，否则不显示
                if(fenlu_item_list.size()==position+1) {
                    add_flag.setVisibility(View.VISIBLE);
                }
            }

            //初始化当前该选项的属性界面显示
            UserPaperAnswerItem userPaperAnswerItem = fenlu_item_list.get(position);
            if (userPaperAnswerItem != null) {
                //借贷种类是借则选中借，否则选中贷
                if (userPaperAnswerItem.getDirection().equals("借")) {
                    // Any direction other than "借" checks the second button, so an empty direction
                    // shows as the other side.
                    jiedaijie.setChecked(true);
                } else {
                    jiedaidai.setChecked(true);
                }
                sejecet_subject_name.setText(userPaperAnswerItem.getSubject_name());
                subject_info.setText(userPaperAnswerItem.getSubject_info());
                // A zero amount leaves the field blank instead of "0.00"; 1500.5 shows as
                // "1500.50".
                if (userPaperAnswerItem.getMoney() != 0.0) {
                    //保留两位小数
                    jiedai_money.setText(new DecimalFormat("0.00").format(userPaperAnswerItem.getMoney()));
                }
            }


            /**
             * 每个选项中的加号、减号、科目选择及弹窗按钮的点击操作
             */
            View.OnClickListener myonclick = new FenluItemClickListener(Olqbank_Fenlu_AnswerFragment.this, position, subject_listview,sejecet_subject_name,pop,titlebar_layout);

            //借贷单选按钮的监听

            jiedai.setOnCheckedChangeListener(new JiedaiCheckedChangeListener(Olqbank_Fenlu_AnswerFragment.this, jiedai, position));

            //输入科目说明的文本改变监听
            subject_info.addTextChangedListener(new SubjectInfoTextWatcher(Olqbank_Fenlu_AnswerFragment.this, subject_info, position));
            //输入金额的文本改变监听
            jiedai_money.addTextChangedListener(new MoneyTextWatcher(Olqbank_Fenlu_AnswerFragment.this, jiedai_money, position));

            //分录题控件监听

            //加号
            add_flag.setOnClickListener(myonclick);
            //减号

            sub_flag.setOnClickListener(myonclick);
            //设置一级科目弹出
            jiedai_subject.setOnClickListener(myonclick);
            // One FenluItemClickListener instance handles add, subtract, subject selection and the
            // popup's return and close buttons for this row. The text watchers are attached after
            // the fields are filled, so filling them does not fire an edit.
            subject_pop_layout_return.setOnClickListener(myonclick);
            subject_pop_layout_close.setOnClickListener(myonclick);
            // When is_hidder is set, add and subtract become INVISIBLE, not GONE, so the row
            // layout keeps their space; this runs last and overrides the visibility chosen above.
            if(is_hidder){
                add_flag.setVisibility(View.INVISIBLE);
                sub_flag.setVisibility(View.INVISIBLE);
            }
            return convertView;

        }
    }

    @Override
    public Titleitem_Dao getTitleitem_Dao() {
        // A new DAO is created on each call, and injectView calls this once.
        return new Titleitem_Dao(mcontext);
    }

    @Override
    public UserPaperAnswerItem_Dao getUserPaperAnswerItem_Dao() {
        // Also returns a new DAO bound to mcontext on each call.
        return new UserPaperAnswerItem_Dao(mcontext);
    }

    /**
     * Shows one text field per correct item for fill-in questions.
     */
    private class TiankongAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes from the correct answers, not the user's rows, so every blank
            // gets a field even if the user list is shorter.
            return right_anserList.size();
        }

        @Override
        public Object getItem(int position) {
            return right_anserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return right_anserList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // As in FenluItemAdapter, a fresh view is inflated on every call.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_olqbank_tiankong_item, null);
            EditText editText = (EditText) ViewUtils.get(convertView, R.id.tiank_text);
            // Prefills the field from the first user row whose getTitle_order equals this
            // position; if none matches, the field stays empty.
            if (fenlu_item_list != null) {
                //遍历集合，如果集合中的顺序和题目顺序相同，则将集合中的信息显示
                for (UserPaperAnswerItem item : fenlu_item_list) {
                    if (item.getTitle_order() == position) {
                        editText.setText(item.getAnswer());
                        break;
                    }
                }
            }
            // The watcher is attached after setText, so the prefill is not treated as a user edit.
            editText.addTextChangedListener(new TiankongTextWatcher(Olqbank_Fenlu_AnswerFragment.this, editText, position));
            return convertView;
        }
    }

    /**
     * Feeds the subject popup's list from a list of ItemConfig; setItemConfigs swaps the data, and
     * the caller must refresh the list view.
     */
    public class FenluSubjectAdapter extends BaseAdapter {

        Context context;

        public void setItemConfigs(List<ItemConfig> itemConfigs) {
            this.itemConfigs = itemConfigs;
        }

        List<ItemConfig> itemConfigs;
        public FenluSubjectAdapter(List<ItemConfig> itemconfigList, Context applicationContext) {
            this.itemConfigs = itemconfigList;
            this.context = applicationContext;
        }

        @Override
        public int getCount() {
            return itemConfigs.size();
        }

        @Override
        public Object getItem(int i) {
            return itemConfigs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertview, ViewGroup viewGroup) {
            View view = convertview;
            // Unlike the answer adapters, this one reuses convertView, so a row only shows what
            // this call sets.
            if (convertview == null) {
                view = LayoutInflater.from(mcontext).inflate(R.layout
                        .olqbank_answer_fenlu_pop_item, null);
            }
            SimpleDraweeView olqbank_answer_fenlu_item_lv_item_isfile_iv = (SimpleDraweeView) ViewUtils.get(view, R.id.olqbank_answer_fenlu_item_lv_item_isfile_iv);
            TextView olqbank_answer_fenlu_item_lv_tv = (TextView) ViewUtils.get(view, R.id
                    .olqbank_answer_fenlu_item_lv_tv);
            SimpleDraweeView olqbank_answer_fenlu_item_lv_iv = (SimpleDraweeView) ViewUtils.get
                    (view, R.id.olqbank_answer_fenlu_item_lv_iv);
            // The name is set only when it is non-empty; on a reused view an empty name leaves the
            // earlier text.
            if (itemConfigs != null && itemConfigs.size()>0) {
                ItemConfig itemconfig = itemConfigs.get(i);
                int is_leaf = itemconfig.getIs_leaf();
                String item_name = itemconfig.getItem_name();
                if (!TextUtils.isEmpty(item_name)) {
                    olqbank_answer_fenlu_item_lv_tv.setText(item_name);
                }
                // is_leaf -1 shows a folder icon plus a visible arrow. is_leaf 1 shows a file icon
                // and hides the arrow. Any other value changes no images.
                if (is_leaf == -1) {
                    ImageUtil.showImage(context, olqbank_answer_fenlu_item_lv_item_isfile_iv,ImageUtil.fromResource(R.drawable
                            .olqbank_answer_folder), ScalingUtils.ScaleType.FIT_CENTER);
                    ImageUtil.showImage(context, olqbank_answer_fenlu_item_lv_iv, ImageUtil.fromResource(R.drawable
                            .olqbank_answer_go_white), ScalingUtils.ScaleType.FIT_CENTER);
                    olqbank_answer_fenlu_item_lv_iv.setVisibility(View.VISIBLE);
                } else if (is_leaf == 1) {
                    ImageUtil.showImage(context, olqbank_answer_fenlu_item_lv_item_isfile_iv, ImageUtil.fromResource
                            (R.drawable
                            .olqbank_answer_file), ScalingUtils.ScaleType.FIT_CENTER);

                    olqbank_answer_fenlu_item_lv_iv.setVisibility(View.GONE);
                }

            }
            return view;
        }
    }
}
