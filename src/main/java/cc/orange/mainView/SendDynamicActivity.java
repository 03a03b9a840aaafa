/*
 * Screen for publishing a text post. onCreate inflates the form into the base activity's content
 * container and wires the submit button, which checks for text before calling publishDynamic. On
 * code 0 the activity posts the string pub_refres on the event bus and closes; otherwise it shows
 * the server message.
 */
package cc.orange.mainView;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cc.orange.R;
import cc.orange.base.BaseActivity;
import cc.orange.entity.BaseEntity;
import cc.orange.http.ApiService;
import cc.orange.utils.ZXToastUtil;

import com.xcheng.retrofit.Call;
import com.xcheng.retrofit.DefaultCallback;
import com.xcheng.retrofit.HttpError;
import com.xcheng.retrofit.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;

public class SendDynamicActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentTitled("发布动态");
        // Passing a parent attaches the form directly under the title_content container.
        getLayoutInflater().inflate(R.layout.activity_send_dynamic, findViewById(R.id.title_content));
        EditText editText = findViewById(R.id.send_dynamic_edit);
        findViewById(R.id.send_dynamic_submit).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // An empty field shows a prompt and sends nothing. Text made only of spaces is not
            // empty, so it is sent.
            if (TextUtils.isEmpty(text)) {
                ZXToastUtil.showToast("请输入内容");
            } else {
                publishDynamic(text);
            }
        });
    }

    private void publishDynamic(String text) {
        RetrofitFactory.create(ApiService.class)
                .publishDynamic(getTokens(), text)
                .enqueue(new DefaultCallback<BaseEntity>() {
                    @Override
                    public void onStart(Call<BaseEntity> call) {
                        showLoading_base(SendDynamicActivity.this);
                    }

                    @Override
                    public void onError(Call<BaseEntity> call, HttpError error) {
                        cancelLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseEntity> call, BaseEntity response) {
                        cancelLoading();
                        if (response.getCode() == 0) {
                            // Subscribers to String events receive this before the screen closes.
                            EventBus.getDefault().post("pub_refres");
                            finish();
                        } else {
                            ZXToastUtil.showToast(response.getMsg());
                        }
                    }
                });
    }
}
