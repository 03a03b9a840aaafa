/*
 * Runs a text chat with customer service: it loads the history on open, fetches it again every
 * five seconds and posts messages typed by the user. The shared list feeds MsgCon4KFAdapter; each
 * poll replaces its contents with server data, while a successful send appends a local row.
 * Polling is a loop between getKeFuChat, which schedules message 0 after every response, and the
 * handler, which fetches again when that message arrives; onDestroy removes pending messages to
 * end it. An emoji panel and the soft keyboard share the converRel1 area, and opening the keyboard
 * collapses the panel to zero height.
 */
package cc.orange.mainView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.orange.R;
import cc.orange.adapter.MsgCon4KFAdapter;
import cc.orange.base.BaseActivity;
import cc.orange.databinding.ActivityConversationListBinding;
import cc.orange.entity.BaseEntity;
import cc.orange.entity.KFChatListEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.SoftKeyBoardListener;
import cc.orange.utils.ZXToastUtil;
import cc.orange.utils.emojis.EmoticonBoard;
import cc.orange.utils.emojis.RongUtils;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class Conversation4KFActivity extends BaseActivity implements View.OnClickListener {

    private ActivityConversationListBinding binding;
    /**
     * Holds every row the adapter draws; only the callbacks of getKeFuChat and returnKefu change
     * it.
     */
    private List<KFChatListEntity.Data> list = new ArrayList<>();
    private MsgCon4KFAdapter adapter;
    /**
     * Each message fetches the history again, which replaces the list. Locally appended messages
     * therefore last only until the next poll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getKeFuChat();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the conversation layout and relabels its first tab; the third tab is hidden and
        // the second acts as a back button through onClick.
        binding = DataBindingUtil.setContentView(Conversation4KFActivity.this, R.layout.activity_conversation_list);
        binding.talkTab1.setText("客服");
        binding.inputPanelEmojiBtn.setOnClickListener(this);
        binding.talkTab3.setVisibility(View.GONE);
        binding.talkTab2.setOnClickListener(this);

        setKeyBoardListener();
        initViews();
        // Starts the polling loop; every later fetch comes from the handler.
        getKeFuChat();
    }

    /**
     * 创建并初始化视图
     */
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.talkMsgList.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared list instance, so changing the list and calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new MsgCon4KFAdapter(list);
        binding.talkMsgList.setAdapter(adapter);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.talkSend.addTextChangedListener(textWatcher);

        binding.talkSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is ignored. The field is cleared as soon as the request is queued,
                // before the server answers; the text survives because returnKefu captures it for
                // its success callback.
                String content = binding.editBtn.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    returnKefu(content);
                    forceSetSoftInputKeyBoard(false);
                    binding.editBtn.setText("");
                }

            }
        });
    }

    /**
     * 显示或隐藏输入法
     */
    public void forceSetSoftInputKeyBoard(boolean isSwitch) {

        // Does nothing if the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) getApplication().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // true focuses the input field and opens the keyboard; false closes the keyboard for
            // the field's window and drops focus.
            if (isSwitch) {
                binding.editBtn.requestFocus();
                imm.showSoftInput(binding.editBtn, 0);

            } else {

                imm.hideSoftInputFromWindow(binding.editBtn.getWindowToken(), 0);
                binding.editBtn.clearFocus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_panel_emoji_btn:
                // Closes the keyboard first, then builds a new emoticon board on each tap and
                // replaces whatever converRel1 held with it.
                forceSetSoftInputKeyBoard(false);
                EmoticonBoard emoticonBoard = new EmoticonBoard(Conversation4KFActivity.this, binding.talkeRel1, "123", binding.editBtn);
                binding.converRel1.removeAllViews();
                binding.converRel1.addView(emoticonBoard.getView());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.converRel1.getLayoutParams();
                // Gives the panel a fixed 200 dp height converted to pixels; keyBoardShow sets it
                // back to 0.
                layoutParams.height = RongUtils.dip2px(200);
                binding.converRel1.setLayoutParams(layoutParams);
                break;
            case R.id.talk_tab_2:
                // The second tab closes the screen; onDestroy then stops polling.
                finish();
                break;
        }

    }

    public void setKeyBoardListener() {
        SoftKeyBoardListener.setListener(Conversation4KFActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Collapsing the emoji panel when the keyboard appears keeps the two from taking
                // space at the same time.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.converRel1.getLayoutParams();
                layoutParams.height = 0;
                binding.converRel1.setLayoutParams(layoutParams);
            }

            // Nothing is restored when the keyboard hides; the panel reappears only after the
            // emoji button is tapped again.
            @Override
            public void keyBoardHide(int height) {

            }
        });

    }

    /**
     * 向客服发送消息
     */
    private void returnKefu(final String content) {

        RetrofitFactory.create(ApiService.class)
                .returnKefu(getTokens(), content)
                .enqueue(new DefaultCallback<BaseEntity>() {
                    @Override
                    public void onStart(Call<BaseEntity> call) {
                        showLoading_base(Conversation4KFActivity.this);
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                        cancelLoading();
                        // On success the message is shown at once as a local row with classify 0,
                        // without waiting for the next poll.
                        if (response.getCode() == 0) {
                            KFChatListEntity.Data data = new KFChatListEntity.Data();
                            data.setText(content);
                            data.setClassify(0);

                            list.add(data);
                            adapter.notifyDataSetChanged();
                            // Scrolling is skipped when the list has a single row; with N rows it
                            // targets index N-1, the newest entry.
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call<BaseEntity> call, HttpError error) {
                        // A failed send only hides the loading dialog; no row is added and no
                        // toast is shown.
                        cancelLoading();
                    }
                });
    }

    /**
     * 获取客服聊天记录，并在5秒后再次拉取
     */
    private void getKeFuChat() {

        RetrofitFactory.create(ApiService.class)
                .getKeFuChat(getTokens())
                .enqueue(new DefaultCallback<KFChatListEntity>() {
                    @Override
                    public void onStart(Call<KFChatListEntity> call) {
                    }

                    @Override
                    public void onSuccess(Call<KFChatListEntity> call, KFChatListEntity response) {
                        if (response.getCode() == 0) {
                            // Replacing rather than merging keeps rows from piling up across
                            // polls; a poll returning 3 rows leaves exactly 3, whatever was shown
                            // before.
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                        // The next poll is scheduled after both success and error, so polling
                        // keeps going after failures until the screen is destroyed.
                        if (!isDestroyed()) handler.sendEmptyMessageDelayed(0, 5000);
                    }

                    @Override
                    public void onError(Call<KFChatListEntity> call, HttpError error) {
                        if (!isDestroyed()) handler.sendEmptyMessageDelayed(0, 5000);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the activity's local class name as the key in both onResume and
        // onPause.
        TalkingDataSDK.onPageBegin(this, getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued poll message; together with the isDestroyed checks in the callbacks,
        // this keeps a late response from restarting the loop.
        handler.removeMessages(0);
    }
}
