/*
 * Six-slot verification code entry. The EditText et_code receives the input: every text change is
 * moved into the codes list and the field is cleared straight away, and showCode mirrors the list
 * into six TextViews. The delete key pops the last entry. Each add or delete reports the whole
 * list through OnCodeChangedCallback, and getPhoneCode joins the entries into one string.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;

public class PhoneCodeSix extends RelativeLayout {
    private Context context;
    private TextView tv_code1;
    private TextView tv_code2;
    private TextView tv_code3;
    private TextView tv_code4;
    private TextView tv_code5;
    private TextView tv_code6;
    private EditText et_code;

    /**
     * Entries in input order, at most 6. An entry is whatever text the field held, normally one
     * character, but a paste of "1234" becomes a single entry.
     */
    private List<String> codes = new ArrayList<>();
    private InputMethodManager imm;
    private OnCodeChangedCallback onCodeChangedCallback;

    public PhoneCodeSix(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public PhoneCodeSix(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    private void loadView() {
        // Fetched once here for showSoftInput. setFocus looks up its own instance instead.
        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = LayoutInflater.from(context).inflate(R.layout.view_phone_code_six, this);
        initView(v);
        initEvent();
    }

    private void initView(View v) {
        tv_code1 = v.findViewById(R.id.tv_code1);
        tv_code2 = v.findViewById(R.id.tv_code2);
        tv_code3 = v.findViewById(R.id.tv_code3);
        tv_code4 = v.findViewById(R.id.tv_code4);
        tv_code5 = v.findViewById(R.id.tv_code5);
        tv_code6 = v.findViewById(R.id.tv_code6);

        et_code = v.findViewById(R.id.et_code);

    }

    private void initEvent() {

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") runs this watcher again with empty text, and the length check stops
                // that re-entry from adding anything. The field is cleared before the size check,
                // so input past six entries is dropped.
                if (s != null && s.length() > 0) {
                    et_code.setText("");

                    if (codes.size() < 6) {
                        codes.add(s.toString());
                        showCode();
                        if (onCodeChangedCallback != null) {
                            onCodeChangedCallback.onCodeChanged(codes);
                        }
                    }
                }
            }
        });

        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one key press removes one entry. The key is
                // consumed only when an entry was removed; with an empty list it passes on.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        showCode();
                        if (onCodeChangedCallback != null) {
                            // The callback gets the live list itself, so later input changes the
                            // list the receiver holds.
                            onCodeChangedCallback.onCodeChanged(codes);
                        }
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Slot n shows entry n-1 or blank. With 2 entries, slots 1–2 show them and slots 3–6 are
     * emptied.
     */
    private void showCode() {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        String code5 = "";
        String code6 = "";
        if (codes.size() >= 1) {
            code1 = codes.get(0);
        }

        if (codes.size() >= 2) {
            code2 = codes.get(1);
        }

        if (codes.size() >= 3) {
            code3 = codes.get(2);
        }

        if (codes.size() >= 4) {
            code4 = codes.get(3);
        }

        if (codes.size() >= 5) {
            code5 = codes.get(4);
        }

        if (codes.size() >= 6) {
            code6 = codes.get(5);
        }

        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        tv_code5.setText(code5);
        tv_code6.setText(code6);
    }

    /**
     * Returns quietly if the manager or the field is missing. It shows the keyboard after 200 ms
     * without requesting focus, whereas setFocus does request it.
     */
    public void showSoftInput() {
        if (imm == null) {
            return;
        }

        if (et_code == null) {
            return;
        }

        et_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(et_code, 0);
                }
            }
        }, 200);
    }

    /**
     * Entries ["1","2","3"] give "123". Fewer than six entries give a shorter string, and an empty
     * list gives "".
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();

        for (String s : codes) {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Clears the slots without calling onCodeChangedCallback.
     */
    public void clear() {
        codes.clear();
        showCode();
    }


    /**
     * Makes the field focusable in touch mode, focuses it, then shows the keyboard on the next UI
     * pass.
     */
    public void setFocus() {
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        et_code.post(() -> {
            InputMethodManager inputManager = (InputMethodManager) et_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_code, 0);
        });
    }

    /**
     * Called after each add or delete, but not after clear().
     */
    public interface OnCodeChangedCallback {
        public void onCodeChanged(List<String> codes);
    }

    public void setOnCodeChangedCallback(OnCodeChangedCallback onCodeChangedCallback) {
        this.onCodeChangedCallback = onCodeChangedCallback;
    }

}
