/*
 * Models one on-screen touch control and converts it to and from JSON. fromJson checks kind, mode,
 * mappings and children, clamps position and size, and keeps the whole source object in extra, so
 * toJson writes unknown fields back out. Child keys are read recursively, with the depth tracked.
 * label and mappingLabel turn input codes into display text for the key face.
 */
package cn.normebex.cloudconsole;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A touch control; menu keys hold a single level of child keys and cannot be nested. */
public final class ControlKey{
    public String id=UUID.randomUUID().toString();
    public String name="",kind="button",mode="hold",artwork=""; public float x=.5f,y=.5f,size=52f;
    public final List<String> mappings=new ArrayList<>(); public final List<ControlKey> children=new ArrayList<>();
    private JSONObject extra=new JSONObject();
    /**
     * Builds a button with a single mapped code; kind, mode and size keep their field defaults.
     */
    public static ControlKey button(String code,String name,float x,float y){ControlKey key=new ControlKey();key.mappings.add(code);key.name=name;key.x=x;key.y=y;return key;}
    public static String label(String code){
        if(code==null)return "";
        // Known prefixes are stripped: "KeyA" becomes "A", "Digit5" becomes "5" and "GamepadA"
        // becomes "A".
        if(code.matches("Key[A-Z]"))return code.substring(3);
        if(code.matches("Digit[0-9]"))return code.substring(5);
        if(code.startsWith("Gamepad"))return code.substring(7);
        // The default case removes "Left" and "Right" anywhere in the code, so "ShiftLeft" becomes
        // "Shift", and it replaces the "Numpad" prefix with a localized prefix.
        switch(code){case "WheelUp":return "滚轮↑";case "WheelDown":return "滚轮↓";case "MouseLeft":return "左键";case "MouseRight":return "右键";case "MouseMiddle":return "中键";case "ArrowUp":return "↑";case "ArrowDown":return "↓";case "ArrowLeft":return "←";case "ArrowRight":return "→";default:return code.replace("Numpad","小键盘 ").replace("Left","").replace("Right",""); }
    }
    /**
     * Joins the label of each mapping with "+", so ["ControlLeft","KeyC"] gives "Control+C".
     */
    public String mappingLabel(){StringBuilder text=new StringBuilder();for(String mapping:mappings){if(text.length()>0)text.append("+");text.append(label(mapping));}return text.toString();}
    /**
     * Starts from a copy of extra so unrecognized fields survive a round trip; the known fields
     * then overwrite their stored values.
     */
    public JSONObject toJson() throws JSONException{JSONObject out=new JSONObject(extra.toString());out.put("id",id).put("name",name).put("kind",kind).put("mode",mode).put("artwork",artwork).put("x",x).put("y",y).put("size",size).put("mappings",new JSONArray(mappings));JSONArray child=new JSONArray();for(ControlKey item:children)child.put(item.toJson());out.put("children",child);return out;}
    /**
     * Depth 0 is a top-level key and depth 1 is a menu child, where a menu is rejected. More than
     * four mappings fails instead of being cut short. Duplicate codes are dropped, so
     * ["KeyA","KeyA"] stores one. Only menus may have no mappings or hold children, with at most
     * 12 children.
     */
    static ControlKey fromJson(JSONObject source,int depth)throws JSONException{if(depth>1)throw new JSONException("收纳按键不支持嵌套");ControlKey key=new ControlKey();key.extra=new JSONObject(source.toString());key.id=source.optString("id",key.id);key.name=source.optString("name","");key.kind=source.optString("kind","button");if(!key.kind.equals("button")&&!key.kind.equals("stick")&&!key.kind.equals("menu"))throw new JSONException("Unsupported control kind: "+key.kind);if(depth>0&&key.kind.equals("menu"))throw new JSONException("Nested menu");key.mode=source.optString("mode","hold");if(!key.mode.equals("hold")&&!key.mode.equals("toggle")&&!key.mode.equals("move"))throw new JSONException("Unsupported input mode");key.artwork=source.optString("artwork","");key.x=finite(source.optDouble("x",.5),0,1);key.y=finite(source.optDouble("y",.5),0,1);key.size=finite(source.optDouble("size",52),24,180);JSONArray codes=source.optJSONArray("mappings");if(codes!=null&&codes.length()>4)throw new JSONException("组合键最多4个映射，不允许截断导入");if(codes!=null)for(int i=0;i<Math.min(4,codes.length());i++){String code=codes.getString(i);if(!key.mappings.contains(code))key.mappings.add(code);}if(!key.kind.equals("menu")&&key.mappings.isEmpty())throw new JSONException("按键缺少映射");JSONArray children=source.optJSONArray("children");if(children!=null&&children.length()>0&&!key.kind.equals("menu"))throw new JSONException("只有收纳键可包含子按键");if(children!=null){if(children.length()>12)throw new JSONException("每个收纳键最多12个子键");for(int i=0;i<children.length();i++)key.children.add(fromJson(children.getJSONObject(i),depth+1));}return key;}
    /**
     * NaN or infinite input falls back to the minimum; other values are clamped, so a size of 300
     * becomes 180 and an x of -0.2 becomes 0.
     */
    static float finite(double value,float minimum,float maximum){if(Double.isNaN(value)||Double.isInfinite(value))return minimum;return Math.max(minimum,Math.min(maximum,(float)value));}
}
