/*
 * Writes a string into the WordsFlagList column of the SetTable row with a given Id.
 */
package com.zaltetra.cwhh;

public class DIYFunction {

    private void SaveDataToSettable(String str, int num){//数据库参数设置
        SetTable st=new SetTable();
        st.setWordsFlagList(str);
        st.updateAll("Id=?",String.valueOf(num));
    }
}
