/*
 * Presents gamepad buttons and turns a tap into a virtual-control bean handed to the AddListener.
 * Each button's click goes through clickListener, which picks a key name, code, control type and
 * size, then through createViewBean. In single mode the bean is sent to the listener and the
 * dialog closes. In multi-key mode taps instead collect up to three keys in the inherited keyList,
 * and the base class's confirm button sends them together. The direction pad and both sticks are
 * refused in multi-key mode.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加Xbox手柄按键的dialog
 */
public class HmAddXboxDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();


    /**
     * Fields are set before the layout is inflated because initMoreViews and the click handlers
     * read keyList and isMoreKeyMode. The dialog-level findViewById calls below only work once
     * setContentView has run.
     */
    public HmAddXboxDialog(Context context, boolean isMoreKeyMode, AddListener listener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        this.mListener = listener;
        this.keyList = new ArrayList<>();
        this.isMoreKeyMode = isMoreKeyMode;
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_xbox, null, false);
        setContentView(view);
        TextView tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvBack.setText(" < " + context.getResources().getString(R.string.privilin_hmcp_full_keyboard_back));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The combo-key strip is made visible only in multi-key mode; otherwise it keeps whatever
        // visibility the layout gives it.
        if (isMoreKeyMode) {
            view.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(view);
        // clickListener is a field initializer, so it is already assigned here: instance
        // initializers run after super() and before the rest of this constructor body.
        View imgDirection = findViewById(R.id.imgDirection);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgRRocker);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgLRocker);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgA);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgB);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgX);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgY);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgLT);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgRT);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgLS);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgLB);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgRB);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgRS);
        imgDirection.setOnClickListener(clickListener);

        imgDirection = findViewById(R.id.imgSelect);
        imgDirection.setOnClickListener(clickListener);
        imgDirection = findViewById(R.id.imgStart);
        imgDirection.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // These defaults (108x108, keyType 1) describe an ordinary button; only the direction
            // pad and the two sticks override size and type.
            int code = 0;
            String key = "";
            int w = 108;
            int h = 108;
            int keyType = 1;
            if (view.getId() == R.id.imgDirection) {
                w = 240;
                h = 240;
                code = 1;
                key = "Direction";
                keyType = 3;
                // Rejected before anything is recorded, so keyList is left untouched and only the
                // toast appears.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
            } else if (view.getId() == R.id.imgRRocker) {
                w = 240;
                h = 240;
                code = 1;
                key = "RRocker";
                keyType = 5;
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
            } else if (view.getId() == R.id.imgLRocker) {
                w = 380;
                h = 380;
                code = 1;
                key = "LRocker";
                keyType = 4;
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
            } else if (view.getId() == R.id.imgA) {
                code = 0x1000;
                key = "A";
            } else if (view.getId() == R.id.imgB) {
                code = 0x2000;
                key = "B";
            } else if (view.getId() == R.id.imgX) {
                code = 0x4000;
                key = "X";
            } else if (view.getId() == R.id.imgY) {
                code = 0x8000;
                key = "Y";
            } else if (view.getId() == R.id.imgLT) {
                code = 0x401;
                key = "LT";
            } else if (view.getId() == R.id.imgRT) {
                code = 0x402;
                key = "RT";
            } else if (view.getId() == R.id.imgLB) {
                code = 0x100;
                key = "LB";
            } else if (view.getId() == R.id.imgRB) {
                code = 0x200;
                key = "RB";
            } else if (view.getId() == R.id.imgLS) {
                code = 64;
                key = "LS";
            } else if (view.getId() == R.id.imgRS) {
                code = 128;
                key = "RS";
            } else if (view.getId() == R.id.imgStart) {
                code = 16;
                key = "START";
            } else if (view.getId() == R.id.imgSelect) {
                code = 32;
                key = "SELECT";
            }
            // A view id that matches no branch leaves key empty, so the click is ignored.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            createViewBean(key, code, keyType, w, h);
        }
    };

    /**
     * In multi-key mode the list is capped at three by replacing the last entry: with [A, B, X],
     * tapping Y removes index 2 and appends, giving [A, B, Y]. Otherwise it builds one bean
     * centred at (0.5, 0.5) at scale 1 with the given size.
     */
    private void createViewBean(String key, int code, int keyType, int w, int h) {
        if (isMoreKeyMode) {
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
            return;
        }
        // Without a listener, single mode does nothing and the dialog stays open.
        if (mListener != null) {
            HmVirtualViewBean viewBean = new HmVirtualViewBean();
            viewBean.setScale(1.0f);
            HmVirtualViewBean.PositionDTO positionDTO = new HmVirtualViewBean.PositionDTO();
            positionDTO.setW(w);
            positionDTO.setH(h);
            positionDTO.setX(0.5d);
            positionDTO.setY(0.5d);
            viewBean.setPosition(positionDTO);
            List<HmVirtualViewBean.KeysDTO> keysDTOList = new ArrayList<>();
            HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
            // The direction pad becomes four entries, UP=1, DOWN=2, LEFT=4 and RIGHT=8, instead of
            // the passed code. The RIGHT entry is left pending, like the single entry in the else
            // branch, and is added by the shared add below.
            if (keyType == 3) {
                keysDTO.setKey("UP");
                keysDTO.setCode(1);
                keysDTOList.add(keysDTO);
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("DOWN");
                keysDTO.setCode(2);
                keysDTOList.add(keysDTO);
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("LEFT");
                keysDTO.setCode(4);
                keysDTOList.add(keysDTO);
                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("RIGHT");
                keysDTO.setCode(8);
            } else {
                keysDTO.setKey(key);
                keysDTO.setCode(code);
            }
            keysDTOList.add(keysDTO);
            viewBean.setKeys(keysDTOList);
            viewBean.setKeyType(keyType);
            // The listener receives the bean before the dialog is dismissed.
            mListener.onAdd(viewBean);
            dismiss();
        }
    }
}
