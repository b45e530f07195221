/*
 * Dialog that shows a packet's spoken password and checks it by voice. setUserPacket must be
 * called before initData, which reads the password, turns it into a normalized pinyin list and
 * creates the speech engine. Holding the record button starts recognition, and releasing it stops
 * recognition. The final result is joined, normalized the same way and scored against the expected
 * pinyin. Every non-empty attempt is reported to the presenter. A full match asks the presenter
 * for the packet detail, whose arrival opens VoicePacketDetailActivity and dismisses the dialog.
 */
package com.soltetec.coupon.ui.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.soltetec.coupon.R;
import com.soltetec.coupon.app.UserSession;
import com.soltetec.coupon.di.component.UserVoicePacketDialogFragmentComponent;
import com.soltetec.coupon.di.VoiceModule;
import com.soltetec.coupon.model.domain.AsrResult;
import com.soltetec.coupon.model.domain.UserPacket;
import com.soltetec.coupon.model.domain.UserPacketDetail;
import com.soltetec.coupon.utils.AesUtils;
import com.soltetec.coupon.utils.PinyinUtils;
import com.soltetec.coupon.utils.UiUtils;
import com.soltetec.coupon.utils.log.Logger;

import java.util.List;

public class UserVoicePacketDialogFragment
        extends com.soltetec.coupon.base.BaseDialogFragment<UserVoicePacketPresenter>
        implements View.OnClickListener, UserVoicePacketView {

    public static final String TAG = UserVoicePacketDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;

    private String packetPassword;
    private EventManager asrManager;
    private EventListener asrListener;
    private AnimationDrawable recordingAnimation;

    private UserPacket userPacket;

    private String recognizedText;//声音识别完成的文字
    /**
     * calcMatchRatio scores against this list, so it must be built with the same normalizePinyin
     * as the recognized text.
     */
    private List<String> expectedWords;//预判包含的文字的拼音

    private OnVerifiedListener callback;

    @Override
    protected void initComponent() {
        UserVoicePacketDialogFragmentComponent.builder()
                .voiceModule(new VoiceModule(this))
                .build().inject(this);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_dialog_voice_packet;
    }

    @Override
    protected void setListener() {
        ivClose.setOnClickListener(this);

        btnRecord.setClickable(true);
        // ACTION_DOWN starts recognition and the looping animation, and ACTION_UP stops both. The
        // animation is read from the image's current drawable on each press. Returning false
        // leaves the touch unconsumed, so the button still gets its normal press handling.
        btnRecord.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                asrManager.send("asr.start", "{}", null, 0, 0);
                ivRecording.setVisibility(View.VISIBLE);
                recordingAnimation = (AnimationDrawable) ivRecording.getDrawable();
                recordingAnimation.setOneShot(false);
                recordingAnimation.start();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                asrManager.send("asr.stop", "{}", null, 0, 0);
                if (recordingAnimation != null) recordingAnimation.stop();
                ivRecording.setVisibility(View.GONE);
            }
            return false;
        });

    }

    @Override
    protected void initData() {
        packetPassword = userPacket.getPwd();
        tvWords.setText(packetPassword);

        // The list is normalized in place, so expectedWords holds the merged forms; for example,
        // "zhang" becomes "zang" and then "zan".
        expectedWords = PinyinUtils.toPinyinList(packetPassword);
        normalizePinyin(expectedWords);

        initAsr();
    }

    private void initAsr() {
        // The engine is created against the host activity under the "asr" name; releaseAsr later
        // unregisters this listener and drops the manager.
        asrManager = EventManagerFactory.create(mActivity, "asr");
        asrListener = (name, params, data, offset, length) -> {
            if (name.equals("asr.loaded")
                    || name.equals("asr.unloaded")) {
                // 识别引擎加载与卸载
            } else if (name.equals("asr.ready")) {
                // 引擎准备就绪，可以开始说话
            } else if (name.equals("asr.begin")) {
                // 检测到用户的已经开始说话
            } else if (name.equals("asr.end")) {
                // 检测到用户的已经停止说话
            } else if (name.equals("asr.partial")) {
                AsrResult asrResult = AsrResult.parseJson(params);
                String[] resultsRecognition = asrResult.getResultsRecognition();
                // Only the final result of an asr.partial event is acted on; intermediate results
                // are ignored. A null recognition array only shows an error toast and never shows
                // loading.
                if (asrResult.isFinalResult()) {//最终识别结果
                    if (resultsRecognition != null) {
                        // Loading stays up until verifyRecognizedText hides it on empty text or a
                        // mismatch, or until onDetailLoaded or onDetailError hides it after a
                        // match.
                        showLoading("正在识别…");
                        recognizedText = joinWords(asrResult.getResultsRecognition());
                        Logger.log("VOICEWORD", recognizedText);
                        verifyRecognizedText();
                    } else {
                        UiUtils.showToast("出错了，请重试");
                    }
                }
            } else if (name.equals("asr.finish")
                    || name.equals("asr.long-speech.finish")
                    || name.equals("asr.exit")) {
                // 识别结束与长语音事件的回调
            } else if (name.equals("asr.volume")) {
                // 当前音量回调
            } else if (name.equals("asr.audio")) {
                if (data.length != length) {//用户录音音频数据
                }
            }
        };
        asrManager.registerListener(asrListener);
    }

    private void verifyRecognizedText() {
        // An empty string, as joinWords returns for an empty array, ends the attempt without
        // reporting it.
        if (TextUtils.isEmpty(recognizedText)) {
            UiUtils.showToast("出错了，请重试");
            hideLoading();
        } else {
            List<String> pinyinList = PinyinUtils.toPinyinList(recognizedText);
            normalizePinyin(pinyinList);
            // The recognized list is normalized exactly like expectedWords, so merged sounds
            // compare equal. calcMatchRatio removes matched entries from this list.
            double matchRatio = calcMatchRatio(pinyinList);
            // The attempt is reported with the raw ratio as text and a pass flag that is "1" only
            // when the ratio reaches 1.
            mPresenter.reportResult(UserSession.getUserId(), packetPassword, recognizedText, String.valueOf(matchRatio)
                    , String.valueOf(matchRatio >= 1 ? 1 : 0));
            if (matchRatio >= 1) {//口令是否正确
                // A full match fetches the detail using the packet code encrypted through
                // AesUtils. The loading indicator is left up until the presenter answers.
                mPresenter.fetchPacketDetail(UserSession.getUserId(), AesUtils.encrypt(userPacket.getCode()));
            } else {
                Toast toast = Toast.makeText(mActivity, "您说的口令不正确，再试一次吧~", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                hideLoading();
            }
        }
    }

    @Override
    public void onDetailLoaded(UserPacketDetail userPacketDetail) {
        Toast toast = Toast.makeText(mActivity, "恭喜，验证通过！", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        hideLoading();
        Intent intent = new Intent(mActivity, VoicePacketDetailActivity.class);
        intent.putExtra(VoicePacketDetailActivity.ENTRANCE_KEY, VoicePacketDetailActivity.ENTRANCE_FROM_DIALOG);
        intent.putExtra("voice_packet_detail", userPacketDetail);
        startActivity(intent);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDetailError() {
        hideLoading();
        UiUtils.showToast("出错了，请点击重试");
    }

    /**
     * Returns the share of expected syllables found in recognizedWords. Each matched entry is
     * removed, so one spoken syllable cannot satisfy two expected ones, and extra spoken syllables
     * do not lower the score. Example: expected [ni, hao, ni] against recognized [ni, hao] gives
     * 2/3 ≈ 0.67, which fails; recognized [ni, hao, ni, a] gives 3/3 = 1.0. An empty expected list
     * gives 0/0.0 = NaN, which the >= 1 test treats as a mismatch.
     */
    private double calcMatchRatio(List<String> recognizedWords) {
        int matchCount = 0;
        for (String expectedWord : expectedWords) {
            for (int i = 0; i < recognizedWords.size(); i++) {
                String recognizedWord = recognizedWords.get(i);
                if (expectedWord.equals(recognizedWord)) {
                    matchCount++;
                    recognizedWords.remove(i);
                    break;
                }
            }
        }

        return matchCount / (expectedWords.size() * 1.0);
    }

    /**
     * Rewrites each syllable in place to a coarser form so commonly confused sounds compare equal.
     * The rules map l to n, zh/ch/sh to z/c/s, ing/eng/ang to in/en/an, and hu forms to f forms.
     * The replacements run in order, so earlier ones feed later ones: "huang" first becomes "huan"
     * through ang, then "fan" through hua.
     */
    private void normalizePinyin(List<String> pinyinList) {
        for (int i = 0; i < pinyinList.size(); i++) {
            pinyinList.set(i, pinyinList.get(i)
                    .replace("l", "n")
                    .replace("zh", "z")
                    .replace("ch", "c")
                    .replace("sh", "s")
                    .replace("ing", "in")
                    .replace("eng", "en")
                    .replace("ang", "an")
                    .replace("hui", "fei")
                    .replace("hua", "fa")
                    .replace("hu", "fu"));
        }
    }

    /**
     * Concatenates the recognition candidates with no separator; an empty array yields an empty
     * string.
     */
    private String joinWords(String[] text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length; i++) {
            sb.append(text[i]);
        }
        return sb.toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start, makes the dialog close when the user taps outside it and sizes its
        // window to 298 × 410 dp, centered, with the animate_dialog transitions.
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.animate_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = UiUtils.dp2px(298);
        lp.height = UiUtils.dp2px(410);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 with RESULT_OK notifies the callback, if one was set, and closes the
        // dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            if (callback != null) callback.onVerified();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAsr();
    }

    private void releaseAsr() {
        // Cancels any running recognition and sends asr.kws.unload before unregistering the
        // listener, so no further engine events reach this fragment.
        asrManager.send("asr.cancel", "{}", null, 0, 0);
        asrManager.send("asr.kws.unload", null, null, 0, 0);
        asrManager.unregisterListener(asrListener);
        asrManager = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // requested right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setCallback(OnVerifiedListener callback) {
        this.callback = callback;
    }

    public void setUserPacket(UserPacket userPacket) {
        this.userPacket = userPacket;
    }

    public interface OnVerifiedListener {
        void onVerified();
    }
}
