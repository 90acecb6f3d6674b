package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Js 交互
 */
public final class JsCommand {

    private String    rawName;   // 原生完整值
    public JsUrlType  type;      // 具体Js交互类型
    public String[]   args;      // Js交互参数列表

    private JsCommand(String rawName) {
        this.rawName = rawName;
    }

    private JsCommand(String rawName, JsUrlType type) {
        this.rawName = rawName;
        this.type = type;
    }

    public static List<JsCommand> parseList(JSONObject config) {
        List<JsCommand> jsCommands = new ArrayList<>();
        if (config == null)
            return jsCommands;

        String name = config.optString("name", "");

        String[] commandList = splitCommands(name);
        if (commandList == null)
            return jsCommands;

        for (int i = 0; i < commandList.length; i++) {
            JsUrlType jsUrlType = JsUrlType.fromUrl(commandList[i]);
            if (jsUrlType == JsUrlType.None)
                continue;

            JsCommand command = new JsCommand(commandList[i], jsUrlType);
            command.args = parseArgs(commandList[i]);
            jsCommands.add(command);
            if (jsUrlType == JsUrlType.Update && command.args != null)
                handleTid(command);
        }

        return jsCommands;
    }

    private static String[] parseArgs(String url) {
        List<String> args   = new ArrayList<>();
        int left  = url.indexOf('(');
        int right = url.lastIndexOf(')');
        if (left == -1 || right == -1 || right <= left)
            return null;

        String argExpr = url.substring(left + 1, right);
        String[] arrays = argExpr.split(",");
        if (arrays != null) {
            for (int i = 0; i < arrays.length; i++) {
                if (TextUtils.isEmpty(arrays[i]))
                    continue;

                String arg = arrays[i].trim()
                        .replaceAll("'", "")
                        .replaceAll("\"", "");
                args.add(arg);
            }
        }

        return args.toArray(new String[]{});
    }

    private static String[] splitCommands(String names) {
        if (TextUtils.isEmpty(names))
            return null;

        return names.split(";");
    }

    private static void handleTid(JsCommand jsCommand) {
        String[] args = jsCommand.getArgs();
        if (args.length != 3)
            return;

        if (TextUtils.equals("tid", args[0])) {
            Context context = AppContextHolder.context;
            TidInfo tidInfo = TidInfo.getInstance();
            if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
                return;
            }

            tidInfo.tid = args[1];
            tidInfo.key = args[2];

            TidStorage store = new TidStorage(context);
            try {
                store.saveTid(
                        DeviceIdentifier.getDeviceId(context),
                        DeviceIdentifier.getSubscriberId(context),
                        tidInfo.tid,
                        tidInfo.key
                );
            } catch (Exception e) {
                Log.e("JsCommand", "saveTid failed", e);
            } finally {
                store.close();
            }

        }

    }

    private String getRawName() {
        return rawName;
    }

    private JsUrlType getType() {
        return type;
    }

    private String[] getArgs() {
        return args;
    }

}
