/*
 * Turns a jumpto string into a command object and runs it. getActionClassName builds a class name
 * in this package, createAction loads that class and creates an instance by reflection, and
 * dispatch executes it. If any step yields null, dispatch shows a fallback toast instead.
 */
package com.brarevio.loginpersonal.ui.personal.action;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.www.utils.ToastUtils;

public class ActionDispatcher {

    /**
     * 根据jumpto字段获得完整的Action类名
     * @param jumpto 形如“-mm:xxx”
     * @return com.brarevio.loginpersonal.ui.personal.action.xxxAction，不以“-mm:”开头时返回null
     */
    public static String getActionClassName(String jumpto){
        if(!TextUtils.isEmpty(jumpto) && jumpto.startsWith("-mm:")){
            // Example: "-mm:Foo" gives com.brarevio.loginpersonal.ui.personal.action.FooAction.
            // replace removes every "-mm:" in the string, not just the leading one.
            return TextUtils.concat(Action.class.getPackage().getName(),".",jumpto.replace("-mm:",""),"Action").toString();
        }else{
            return null;
        }
    }

    /**
     * Returns null on any failure: a null name (Class.forName throws), a missing class, no
     * accessible no-arg constructor, or a class that is not an Action.
     */
    public static Action createAction(String className){
        Class commandAction;
        try {
            commandAction = Class.forName(className);
            return (Action) commandAction.newInstance();
        }catch (Exception e){
            return null;
        }
    }

    public static void dispatch(Context context,String jumpto){
        Action action=createAction(getActionClassName(jumpto));
        if(action==null){
            ToastUtils.showToast(context, "今天吃点啥？");//不支持此command  进行降级
        }else{
            action.execute(context);
        }
    }
}
