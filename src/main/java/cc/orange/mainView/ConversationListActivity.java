/*
 * Shows a chat with one peer, whose id comes from the "uid" extra, and sends text or emoji input
 * to the server. onCreate loads the history through findChat and, when "type_jin" is 1, sends a
 * fixed greeting through saveChat. Both requests run at the same time and can return in either
 * order. Every entry is added to the shared list only after the server returns code 0. After the
 * history loads, handler runs chatAnswer once, which adds the peer's reply. The emoji panel and
 * the soft keyboard share the converRel1 area, and the keyboard listener collapses the panel
 * whenever the keyboard opens.
 */
package cc.orange.mainView;

import android.content.Context;
import android.content.Intent;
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
import cc.orange.adapter.MsgConAdapter;
import cc.orange.base.BaseActivity;
import cc.orange.databinding.ActivityConversationListBinding;
import cc.orange.entity.BaseEntity;
import cc.orange.entity.ChatAnswerEntity;
import cc.orange.entity.ChatHistoryEntity;
import cc.orange.entity.IsLoginsEntity;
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
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationListActivity extends BaseActivity implements View.OnClickListener {
    private ActivityConversationListBinding binding;
    private MsgConAdapter adapter;
    /**
     * Shared with MsgConAdapter, and every request callback adds to it. Entries with classify 1
     * are sent from this side, and entries with classify 0 are replies.
     */
    private List<ChatHistoryEntity.Data.ListEntity> list = new ArrayList<>();
    /**
     * The peer id. Every success callback passes it to Integer.valueOf, so an id that is not a
     * number throws NumberFormatException inside the callback.
     */
    private String uid;
    /**
     * Is 0 when the extra is missing. Only the value 1 sends the greeting.
     */
    private int type_jin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation_list);
        uid = getIntent().getStringExtra("uid");
        type_jin = getIntent().getIntExtra("type_jin", 0);
        binding.talkTab1.setText(getIntent().getStringExtra("name"));
        binding.inputPanelEmojiBtn.setOnClickListener(this);
        binding.talkTab3.setOnClickListener(this);
        binding.talkTab2.setOnClickListener(this);
        setKeyBoardListener();
        initViews();
        findChat();
        if (type_jin == 1) {
            // The greeting goes through the same request as a typed message, so it appears in the
            // list only after the server accepts it.
            saveChat(uid, "嗨~ 聊聊天吧？");
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.talkMsgList.setLayoutManager(layoutManager);
        adapter = new MsgConAdapter(list);
        binding.talkMsgList.setAdapter(adapter);
        TextWatcher watcher = new TextWatcher() {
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
        binding.talkSend.addTextChangedListener(watcher);
        binding.talkSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored. Otherwise the keyboard is hidden and the field is cleared
                // right away, before the server answers. If the request fails or returns a
                // non-zero code, the typed text is not added to the list and is not restored to
                // the field.
                String str = binding.editBtn.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    saveChat(uid, str);
                    forceSetSoftInputKeyBoard(false);
                    binding.editBtn.setText("");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, including when InfoSetActivity opens on top of this screen, not
        // only when the screen closes.
        EventBus.getDefault().post(new IsLoginsEntity(true));
        TalkingDataSDK.onPageEnd(this, this.getLocalClassName());
    }

    public void forceSetSoftInputKeyBoard(boolean isOpen) {
        // Uses the application context to look up the input method service. A null manager means
        // the call does nothing.
        InputMethodManager imm = (InputMethodManager) getApplication().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Opening needs the field to have focus before showSoftInput. Closing hides the
            // keyboard through the field's window token and then drops focus.
            if (isOpen) {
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
            case R.id.talk_tab_2:
                finish();
                break;
            case R.id.talk_tab3:
                Intent intent = new Intent(this, InfoSetActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            case R.id.input_panel_emoji_btn:
                forceSetSoftInputKeyBoard(false);
                // The keyboard is hidden first so the board takes its place. converRel1 is emptied
                // before the board is added, so repeated taps replace the board instead of
                // stacking copies. The container height is then set to 230 dp, converted to
                // pixels.
                EmoticonBoard board = new EmoticonBoard(this, binding.talkeRel1, "123", binding.editBtn);
                binding.converRel1.removeAllViews();
                binding.converRel1.addView(board.getView());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.converRel1.getLayoutParams();
                layoutParams.height = RongUtils.dip2px(230);
                binding.converRel1.setLayoutParams(layoutParams);
                break;
        }
    }

    public void setKeyBoardListener() {
        //输入法监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.converRel1.getLayoutParams();
                layoutParams.height = 0;
                binding.converRel1.setLayoutParams(layoutParams);

            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Created while the activity is built, so it runs on the main thread's looper. Any message it
     * receives triggers chatAnswer. Only what 0 is ever sent, and onDestroy removes that value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            chatAnswer(uid);
        }
    };

    /**
     * 查询聊天记录
     */
    private void findChat() {
        // Loads the history once. The response list is reversed and put before any message sent
        // meanwhile, and the view then scrolls to the last item.
        RetrofitFactory.create(ApiService.class)
                .findChat(getTokens(), uid)
                .enqueue(new DefaultCallback<ChatHistoryEntity>() {
                    @Override
                    public void onStart(Call<ChatHistoryEntity> call) {
                        showLoading_base(ConversationListActivity.this);
                    }

                    @Override
                    public void onError(Call<ChatHistoryEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<ChatHistoryEntity> call, ChatHistoryEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            // Reverses the response list in place before inserting it. For
                            // example, a response [c, b, a] shows as a, b, c from top to bottom.
                            Collections.reverse(response.getData().getList());
                            list.addAll(0, response.getData().getList());
                            // Passes the peer's name and photo from the history response to the
                            // adapter, so rows can show them.
                            adapter.setNamePhoto(response.getData().getName(), response.getData().getPhoto(), uid);
                            adapter.notifyDataSetChanged();
                            // Scrolls only when there are at least two items. With one item the
                            // list is already at its end.
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                        // The reply fetch is scheduled 1000 ms later only when the list is
                        // non-empty and the screen is still open. This applies even when the code
                        // was non-zero, and never after onError. An empty history therefore gets
                        // no automatic reply.
                        if (list.size() > 0 && !isDestroyed()) {
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                });
    }

    /**
     * 发送消息
     */
    private void saveChat(String uid, String content) {
        // The list entry is built from the local content argument, not from the response body. A
        // failed request adds nothing and is not retried.
        RetrofitFactory.create(ApiService.class)
                .saveChat(getTokens(), uid, content)
                .enqueue(new DefaultCallback<BaseEntity>() {
                    @Override
                    public void onStart(Call<BaseEntity> call) {
                        showLoading_base(ConversationListActivity.this);
                    }

                    @Override
                    public void onError(Call<BaseEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            ChatHistoryEntity.Data.ListEntity listEntity = new ChatHistoryEntity.Data.ListEntity();
                            listEntity.setChattingRecords(content);
                            listEntity.setAcceptUserId(Integer.valueOf(uid));
                            listEntity.setClassify(1);
                            list.add(listEntity);
                            adapter.notifyDataSetChanged();
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取对方的回复消息
     */
    private void chatAnswer(String uid) {
        // Runs without a loading dialog, and an HTTP error is dropped with no message to the user.
        RetrofitFactory.create(ApiService.class)
                .chatAnswer(getTokens(), uid)
                .enqueue(new DefaultCallback<ChatAnswerEntity>() {
                    @Override
                    public void onStart(Call<ChatAnswerEntity> call) {
                    }

                    @Override
                    public void onError(Call<ChatAnswerEntity> call, HttpError error) {
                    }

                    @Override
                    public void onSuccess(Call<ChatAnswerEntity> call, ChatAnswerEntity response) {
                        if (response.getCode() == 0) {
                            ChatHistoryEntity.Data.ListEntity listEntity = new ChatHistoryEntity.Data.ListEntity();
                            // The reply text comes from the response's details field. The entry
                            // has classify 0, so the adapter treats it as a reply.
                            listEntity.setChattingRecords(response.getData().getDetails());
                            listEntity.setAcceptUserId(Integer.valueOf(uid));
                            listEntity.setClassify(0);
                            list.add(listEntity);
                            adapter.notifyDataSetChanged();
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 发送消息给客服
     */
    private void returnKefu(String content) {
        // Sends content to the support endpoint with no peer id. On success the entry is still
        // built with this screen's uid field and classify 1, just as in saveChat.
        RetrofitFactory.create(ApiService.class)
                .returnKefu(getTokens(), content)
                .enqueue(new DefaultCallback<BaseEntity>() {
                    @Override
                    public void onStart(Call<BaseEntity> call) {
                        showLoading_base(ConversationListActivity.this);
                    }

                    @Override
                    public void onError(Call<BaseEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            ChatHistoryEntity.Data.ListEntity listEntity = new ChatHistoryEntity.Data.ListEntity();
                            listEntity.setChattingRecords(content);
                            listEntity.setAcceptUserId(Integer.valueOf(uid));
                            listEntity.setClassify(1);
                            list.add(listEntity);
                            adapter.notifyDataSetChanged();
                            if (list.size() > 1) {
                                binding.talkMsgList.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TalkingDataSDK.onPageBegin(this, this.getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending what 0 message stops chatAnswer from starting after the screen is
        // gone. A request that has already started still delivers its callback.
        handler.removeMessages(0);
    }
}
