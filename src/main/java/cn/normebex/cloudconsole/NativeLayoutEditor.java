/*
 * Runs an editing overlay on top of the control canvas. A top toolbar adds plain, combo and menu
 * keys, resets the layout or saves it, and a bottom bar acts on whichever key the canvas reports
 * as selected. Only one AlertDialog is open at a time: it is held in one field, and each new
 * dialog dismisses the previous one first. Adding or remapping a key goes pick then name: pick
 * collects mapping codes and builds or copies a ControlKey, and name writes that key into the
 * layout or into a menu's children. finish reports the result through Done at most once.
 */
package cn.normebex.cloudconsole;

import static cn.normebex.cloudconsole.ConsoleUi.bg;
import static cn.normebex.cloudconsole.ConsoleUi.button;
import static cn.normebex.cloudconsole.ConsoleUi.column;
import static cn.normebex.cloudconsole.ConsoleUi.dp;
import static cn.normebex.cloudconsole.ConsoleUi.row;
import static cn.normebex.cloudconsole.ConsoleUi.scroll;
import static cn.normebex.cloudconsole.ConsoleUi.slider;
import static cn.normebex.cloudconsole.ConsoleUi.text;
import static cn.normebex.cloudconsole.ConsoleUi.toast;
import static cn.normebex.cloudconsole.ConsoleUi.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class NativeLayoutEditor extends FrameLayout {
    /**
     * Receives true from the save button, and false from a confirmed cancel or from abort.
     */
    interface Done { void finish(boolean saved); }
    private final ControlCanvas canvas; private final ConsoleLayout official; private final Done done;
    /**
     * dialog is the single open dialog that dismiss closes; finished stops the Done callback from
     * firing a second time.
     */
    private final LinearLayout selectedRow; private final TextView selectedText; private AlertDialog dialog; private boolean finished;

    NativeLayoutEditor(Context c, ControlCanvas canvas, ConsoleLayout official, Done done) {
        super(c);
        this.canvas = canvas;
        this.official = official;
        this.done = done;
        setBackgroundColor(Color.TRANSPARENT);
        LinearLayout top = row(c);
        top.setPadding(dp(c,4),dp(c,3),dp(c,4),dp(c,3));
        top.setBackground(bg(c, 0xde102637, 10));
        top.addView(button(c, "×", this::cancel));
        TextView tip = text(c, "拖动按键调位置  ", 14);
        top.addView(tip);
        top.addView(button(c, "添加按键", () -> pick(false,null)));
        top.addView(button(c, "组合按键", () -> pick(true,null)));
        // A menu key skips the mapping picker entirely: it is created with kind "menu", added to
        // the top-level keys and selected at once.
        top.addView(button(c, "收纳键", () -> { ControlKey k=new ControlKey(); k.kind="menu"; k.name="菜单"; canvas.layout.keys.add(k); select(k); canvas.invalidate(); }));
        top.addView(button(c, "恢复默认", () -> confirm("恢复官方默认布局？", () -> {
            // When no official layout was supplied, an empty layout of the current input type
            // replaces the keys instead.
            canvas.setLayout(official == null ? ConsoleLayout.empty(canvas.layout.inputType) : official.copy()); canvas.edit(true); select(null);
        })));
        top.addView(button(c, "保存", () -> finish(true)));
        HorizontalScrollView topScroll=new HorizontalScrollView(c); topScroll.setHorizontalScrollBarEnabled(false); topScroll.addView(top);
        addView(topScroll, new LayoutParams(-1,dp(c,49),Gravity.TOP));
        // Shows or hides the toolbar; the toggle sits just below it (50dp top margin against the
        // 49dp bar height), so it stays reachable while the bar is gone.
        TextView hide=button(c, "⌃", () -> topScroll.setVisibility(topScroll.getVisibility()==VISIBLE?GONE:VISIBLE));
        FrameLayout.LayoutParams hp=new LayoutParams(dp(c,40),dp(c,36),Gravity.TOP|Gravity.RIGHT); hp.topMargin=dp(c,50); addView(hide,hp);

        selectedRow=row(c); selectedRow.setBackground(bg(c,0xe6102d41,12));
        selectedRow.setPadding(dp(c,6),dp(c,4),dp(c,6),dp(c,4));
        selectedText=text(c, "点选按键后可改名、调大小；中心对齐有光线提示", 13); selectedRow.addView(selectedText);
        selectedRow.addView(button(c,"改名",this::rename)); selectedRow.addView(button(c,"映射/模式",this::remap));
        selectedRow.addView(button(c,"大小",this::size)); selectedRow.addView(button(c,"子按键",this::children));
        selectedRow.addView(button(c,"删除",this::delete));
        HorizontalScrollView bottom=new HorizontalScrollView(c); bottom.addView(selectedRow);
        // Taps on the canvas now call select, which keeps the bottom bar's label in step with the
        // canvas selection; finish clears this hook.
        addView(bottom,new LayoutParams(-1,dp(c,51),Gravity.BOTTOM)); canvas.selection=this::select;
    }

    /**
     * The label shows fixed text for a menu key, otherwise the custom name, falling back to the
     * mapping label when the name is empty.
     */
    private void select(ControlKey k) { canvas.selected=k; selectedText.setText(k==null?"点选按键再编辑  ":(k.kind.equals("menu")?"收纳菜单":(k.name.isEmpty()?k.mappingLabel():k.name))+"  "); canvas.invalidate(); }
    /**
     * Returns the current selection, showing a toast when there is none; every caller stops on
     * null.
     */
    private ControlKey selected(){ if(canvas.selected==null) toast(getContext(),"先点选一个按键"); return canvas.selected; }
    /**
     * The finished flag makes save, a confirmed cancel and abort all safe to trigger more than
     * once; any open dialog is closed before Done is told.
     */
    private void finish(boolean saved){ if(finished) return; finished=true; dismiss(); canvas.selection=null; done.finish(saved); }
    /**
     * cancel asks for confirmation first, while abort ends without asking.
     */
    void cancel(){ if(finished) return; confirm("放弃本次未保存的修改？", ()->finish(false)); }
    void abort(){ finish(false); }
    private void dismiss(){ if(dialog!=null){ dialog.dismiss(); dialog=null; } }
    /**
     * A light dim, plus resizing for the soft keyboard, so the name field in the naming dialog
     * stays visible while typing.
     */
    private void style(){ if(dialog!=null&&dialog.getWindow()!=null){ dialog.getWindow().setDimAmount(.10f); dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);} }
    private void confirm(String title, Runnable run){ dismiss(); dialog=new AlertDialog.Builder(getContext()).setTitle(title).setNegativeButton("取消",null).setPositiveButton("确认",(d,w)->run.run()).show(); style(); }

    private void rename(){ ControlKey k=selected(); if(k!=null) name(k,false,null); }
    /**
     * A menu key opens its child list and a stick is refused. Any other key reopens the picker
     * with a Target that replaces it, in combo mode when it has more than one mapping.
     */
    private void remap(){ ControlKey k=selected(); if(k==null)return; if(k.kind.equals("menu"))children(); else if(k.kind.equals("stick")) toast(getContext(),"摇杆映射在新增时选择；删除后可重新添加"); else pick(k.mappings.size()>1,new Target(k,null)); }
    private void size(){
        // The slider (24 to 180) changes the key's size live, so old and the confirmed flag are
        // captured to roll the change back.
        ControlKey k=selected(); if(k==null) return; float old=k.size; boolean[] confirmed={false};
        dismiss(); dialog=new AlertDialog.Builder(getContext()).setTitle("调节按键尺寸（实时）").setView(slider(getContext(),"大小 dp",24,180,(int)k.size,v->{k.size=v;canvas.invalidate();}))
                .setNegativeButton("取消",null).setPositiveButton("确认",(d,w)->confirmed[0]=true).create();
        // Any dismissal other than confirm restores the original size.
        dialog.setOnDismissListener(d->{ if(!confirmed[0]){k.size=old;canvas.invalidate();} });
        dialog.show(); style();
    }
    /**
     * The key is removed from the top-level list and from every key's children, since it may be a
     * child inside a menu.
     */
    private void delete(){ ControlKey k=selected(); if(k==null)return; confirm("删除这个按键？",()->{ canvas.layout.keys.remove(k); for(ControlKey p:canvas.layout.keys) p.children.remove(k); select(null); }); }

    private void children(){
        ControlKey h=selected(); if(h==null)return; if(!h.kind.equals("menu")){toast(getContext(),"请先选择收纳菜单");return;}
        // Entry 0 is the add action, so the child at index i appears at list position i + 1.
        ArrayList<String> labels=new ArrayList<>(); labels.add("＋ 添加子按键"); for(ControlKey c:h.children) labels.add(c.name.isEmpty()?c.mappingLabel():c.name);
        dismiss(); dialog=new AlertDialog.Builder(getContext()).setTitle("收纳菜单 · 子按键向右展开").setItems(labels.toArray(new String[0]),(d,wv)->{
            // A menu holds at most 12 children; a new child goes through the picker with a Target
            // whose parent is this menu.
            if(wv==0){ if(h.children.size()>=12){toast(getContext(),"每个菜单最多12个子键");return;} pick(false,new Target(null,h)); }
            else { ControlKey c=h.children.get(wv-1); select(c); name(c,false,null); }
        }).setNegativeButton("返回",null).show(); style();
    }

    private void pick(boolean combo, Target target){
        // When remapping, chosen starts with the replaced key's current mappings, so they show as
        // already ticked.
        Context c=getContext(); List<String> chosen=new ArrayList<>(); if(target!=null&&target.replace!=null) chosen.addAll(target.replace.mappings);
        LinearLayout body=column(c); body.setPadding(dp(c,10),0,dp(c,10),0);
        TextView status=text(c, combo?"请选择2–4个映射按键":"请选择一个实际映射按键", 16); body.addView(status);
        LinearLayout tabs=row(c); body.addView(tabs); LinearLayout grid=column(c); ScrollView gs=scroll(c,grid); body.addView(gs,new LinearLayout.LayoutParams(-1,dp(c,165)));
        // refresh sits in an array so the button lambdas inside it can call it again. The first
        // tab shown follows the layout's input type.
        Runnable[] refresh=new Runnable[1]; String[] category={canvas.layout.inputType.equals("gamepad")?"手柄":"键盘"};
        refresh[0]=()->{ grid.removeAllViews(); List<String> keys=mappings(category[0]); LinearLayout line=null; for(int i=0;i<keys.size();i++){
            // Buttons are laid out six per row, a new row starting at index 0, 6, 12…; for
            // example, 14 codes give rows of 6, 6 and 2.
            String code=keys.get(i); if(i%6==0){ line=row(c); grid.addView(line); }
            // A tap toggles the code in or out of chosen. In single mode the list is cleared
            // first, so it holds at most one code. Combo mode refuses stick or WASD codes and
            // stops at 4. The grid is then rebuilt so the ✓ marks follow chosen.
            TextView b=button(c,ControlKey.label(code)+(chosen.contains(code)?" ✓":""), ()->{ boolean analog=code.startsWith("Stick")||code.equals("WASD"); if(combo&&analog){toast(c,"摇杆不能作为组合键成员");return;} if(chosen.contains(code)) chosen.remove(code); else { if(!combo) chosen.clear(); if(chosen.size()>=4){toast(c,"最多4个按键");return;} chosen.add(code);} StringBuilder s=new StringBuilder(); for(String v:chosen){ if(s.length()>0) s.append(" + "); s.append(ControlKey.label(v));} status.setText(s.length()==0?"请选择实际映射":s.toString()); refresh[0].run(); }); weight(line,b);} };
        for(String t:new String[]{"键盘","鼠标","手柄"}){ String cat=t; weight(tabs,button(c,t,()->{category[0]=cat;refresh[0].run();})); } refresh[0].run();
        // The positive button is built with no handler and gets its listener after show(), so a
        // click that fails the checks leaves the dialog open.
        dismiss(); dialog=new AlertDialog.Builder(c).setTitle(combo?"添加组合按键":"添加按键 · 先选映射").setView(body).setNegativeButton("取消",null).setPositiveButton("确认，设置名字",null).create(); dialog.show(); style();
        Button ok=dialog.getButton(AlertDialog.BUTTON_POSITIVE); ok.setOnClickListener(v->{
            // A combo key needs at least 2 codes and a plain key at least 1.
            if(chosen.size()<(combo?2:1)){toast(c,combo?"组合键至少选择2个映射":"请先选一个映射按键");return;}
            // When remapping, a copy is edited, so the original key stays in the layout until
            // naming saves. The kind follows the first code, and a new stick gets size 100.
            ControlKey k=target!=null&&target.replace!=null?copyKey(target.replace):new ControlKey(); k.mappings.clear(); k.mappings.addAll(chosen); k.kind=(chosen.get(0).startsWith("Stick")||chosen.get(0).equals("WASD"))?"stick":"button"; if(k.kind.equals("stick"))k.size=100; name(k,true,target); });
    }
    /**
     * Copies the key by serialising it to JSON and parsing it back; any failure is rethrown
     * unchecked.
     */
    private ControlKey copyKey(ControlKey o){ try { return ControlKey.fromJson(o.toJson(),0); } catch(Exception e){ throw new IllegalStateException(e); } }

    /**
     * With creating false the key is edited in place; with creating true the target decides where
     * the new key is stored.
     */
    private void name(ControlKey k,boolean creating,Target target){
        Context c=getContext(); dismiss(); LinearLayout b=column(c); b.setPadding(dp(c,16),0,dp(c,16),0);
        b.addView(text(c, "映射："+(k.kind.equals("menu")?"收纳菜单":k.mappingLabel()),16));
        EditText et=new EditText(c); et.setSingleLine(true); et.setText(k.name); et.setHint("自定义名字（留空显示映射名）"); et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)}); b.addView(et);
        RadioGroup modes=new RadioGroup(c); modes.setOrientation(LinearLayout.HORIZONTAL); String[] mv={"hold","toggle","move"}, ml={"按键弹起","按键锁定","按住移动"};
        // Radio ids are 100 + index into mv.
        for(int i=0;i<mv.length;i++){RadioButton r=new RadioButton(c);r.setId(100+i);r.setText(ml[i]);r.setTextSize(12);modes.addView(r);if(mv[i].equals(k.mode))modes.check(100+i);} if(k.kind.equals("button"))b.addView(modes);
        AlertDialog.Builder db=new AlertDialog.Builder(c).setTitle(creating?"映射已确认 · 设置名字":"编辑名字").setView(b).setNegativeButton("取消",null);
        // The checked id minus 100 is clamped to 0..2. With nothing checked, the id is -1, which
        // gives -101 and clamps to 0, "hold"; this is how a stick or menu key whose mode matched
        // no choice ends up with "hold" after saving.
        dialog=db.setPositiveButton("保存按键",(d,w)->{ k.name=et.getText().toString().trim(); k.mode=mv[Math.max(0,Math.min(2,modes.getCheckedRadioButtonId()-100))];
            // A replacement is put in the replaced key's slot, searched first among top-level keys
            // and then in each key's children, so its position is kept. Otherwise the key is added
            // to the target menu, or to the top level up to a cap of 100, where hitting the cap
            // returns without selecting the key.
            if(creating){ if(target!=null&&target.replace!=null){ boolean ok=false; int i=canvas.layout.keys.indexOf(target.replace); if(i>=0){ canvas.layout.keys.set(i,k); ok=true; } if(!ok) for(ControlKey p:canvas.layout.keys){ i=p.children.indexOf(target.replace); if(i>=0){ p.children.set(i,k); ok=true; break; } } }
                else if(target!=null&&target.parent!=null) target.parent.children.add(k); else { if(canvas.layout.keys.size()>=100){toast(c,"最多100个按键");return;} canvas.layout.keys.add(k);} }
        select(k); canvas.invalidate(); }).show(); style(); et.requestFocus();
    }

    /**
     * Builds the code list for a tab; any category other than mouse or gamepad gets the keyboard
     * list.
     */
    private List<String> mappings(String cat){
        List<String>a=new ArrayList<>();
        if(cat.equals("鼠标")) Collections.addAll(a,"MouseLeft","MouseRight","MouseMiddle","WheelUp","WheelDown","WASD");
        else if(cat.equals("手柄")) Collections.addAll(a,"GamepadA","GamepadB","GamepadX","GamepadY","GamepadLB","GamepadRB","GamepadLT","GamepadRT","GamepadLS","GamepadRS","GamepadStart","GamepadBack","GamepadUp","GamepadDown","GamepadLeft","GamepadRight","StickLeft","StickRight");
        else { a.add("Escape"); for(int i=1;i<=12;i++)a.add("F"+i); for(int i=0;i<=9;i++)a.add("Digit"+i); for(char ch='A';ch<='Z';ch++)a.add("Key"+ch); Collections.addAll(a,"ControlLeft","ControlRight","ShiftLeft","ShiftRight","AltLeft","AltRight","MetaLeft","Space","Enter","Backspace","Tab","CapsLock","Insert","Delete","Home","End","PageUp","PageDown","ArrowUp","ArrowDown","ArrowLeft","ArrowRight","Backquote","Minus","Equal","BracketLeft","BracketRight","Backslash","Semicolon","Quote","Comma","Period","Slash"); for(int i=0;i<=9;i++)a.add("Numpad"+i); Collections.addAll(a,"NumpadAdd","NumpadSubtract","NumpadMultiply","NumpadDivide","NumpadDecimal","NumpadEnter"); }
        return a;
    }
    /**
     * replace is set when remapping an existing key, parent when adding a child to a menu; a null
     * Target means a new top-level key.
     */
    private static final class Target { ControlKey replace; ControlKey parent; Target(ControlKey r,ControlKey p){replace=r;parent=p;} }
}
