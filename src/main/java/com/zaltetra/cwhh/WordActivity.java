/*
 * Shows one word's details from the local LitePal tables for the id passed in the launching
 * intent: name, phonetic, meaning, memo level, extension words and example sentences. It also
 * keeps those tables in step with a web service. onCreate draws the screen from the database
 * first, then starts a background download whose reply Save_Word stores; if the word's extension
 * ids are not stored locally, a second query fetches them and DecodeReturn saves them, and each
 * path ends in Refresh_page. Setting table rows hold shared state, including dash-separated lists
 * indexed by word id minus one (rows 1 and 2) and user and login values. The two list adapters
 * report row clicks through the listener interfaces, leaving the clicked position in fields the
 * activity reads.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class WordActivity extends Activity {
    /**
     * Spinner whose position maps to a stored memo level through the two tables below.
     */
    private Spinner Tab_SetWordGPAs;
    private TextToSpeech textToSpeech;
    private MediaPlayer mediaPlayer;

    private ListView Test1;

    private TextView WordName,WordMeaning,WordsMemoLevel;
    private TextView Wordphonetic,WordsExtendlist,WordSentence;
    private LinearLayout TTS_Wordphonetic1,WordsSentence,WordsExtendWords;

    private ExpandListView ExpandListView;
    private ImageView Back_Page,Refresh_Page;

    private TabLayout TabLayoutID,WordsInfo;
    private String WordID;
    private ExpandListView WordsExtendlist1,SentenceList;

    List<WordList> wordmodel;
    MyAdapterWord MyAdapterWord;

    List<SentenceList> Sentencemodel;
    MyAdapterSentence MyAdapterSentence;

    /**
     * Set to 0 before an expansion query and to 1 once DecodeReturn has parsed a reply;
     * SaveDataTo_WordsSheet writes rows only when it is 1.
     */
    int TCP_Post_Return_Flag;
    /**
     * Host and port joined into every request URL.
     */
    String IP_TCP_Str = "www.wordapp.example"+":"+"789";

    /**
     * Spinner position p maps to stored level WordMemoLevelABCDF2[p], and
     * WordMemoLevelFromWordsheet maps a stored level back to a position. The two round-trip for
     * every position from 0 to 12: for example, position 3 gives level 10, and
     * WordMemoLevelFromWordsheet[10] is 3.
     */
    private int[] WordMemoLevelABCDF2 = new int[]{0, 4, 7, 10, 11,
            13,14,16,17,18,19,20,21};
    /**
     * Indexed by stored level, so levels 0 to 21 are valid; a larger stored value throws
     * ArrayIndexOutOfBoundsException where testClickPartView or the spinner listener looks it up.
     */
    private int[] WordMemoLevelFromWordsheet = new int[]{0, 0, 0, 0, 1, 1,1,
            2,2,2,3,4,4,5,6,6,7,8,9,10,11,12};
    private int WordsLevelFlag = 0;

    String UserName = "";
    String UserPWD = "";
    /**
     * Counts word downloads handled by Save_Word. The refresh button starts a new download only
     * while it is below 2, so if the download from onCreate succeeds, one more manual refresh is
     * allowed.
     */
    int verifyflag_onlyone = 0;

    /**
     * Selected WordsInfo tab, which Refresh_page selects again.
     */
    private int Tab_One_tabposition = 0;
    private int Tab_Year_tabposition = 0;
    /**
     * Year tab to restore after the tabs are rebuilt. It is copied from Tab_Year_tabposition
     * before opening a sentence or refreshing, because rebuilding the tabs in inittab can reset
     * Tab_Year_tabposition through the tab listener.
     */
    private int Tab_Year_tabposition_return_use = 0;

    /**
     * WordYear and WordSentenceID are parallel, one entry per sentence of the word. WordYearQU
     * holds the distinct two-character prefixes in first-seen order, one per year tab.
     * WordSentenceIDEachTab holds the sentence ids shown in the current tab, in row order.
     */
    private List<String> WordYear = new ArrayList<>();
    private List<String> WordYearQU = new ArrayList<>();
    private List<String> WordSentenceID = new ArrayList<>();
    private List<String> WordSentenceIDEachTab = new ArrayList<>();

    /**
     * Last clicked row positions in the sentence list and the extension word list, written by the
     * adapters just before they call their listener.
     */
    int listswitchposition = 0;
    int listswitchposition1 = 0;

    /**
     * Parallel lists filled by DecodeReturn, one entry per record; index i of every list belongs
     * to the same word.
     */
    private List<String> List_Words_Id = new ArrayList<>();
    private List<String> List_Words_Words = new ArrayList<>();
    private List<String> List_Words_SentenceNo = new ArrayList<>();
    private List<String> List_Words_SentenceID = new ArrayList<>();
    private List<String> List_Words_MemoHisReC = new ArrayList<>();
    private List<String> List_Words_WordsMeaning = new ArrayList<>();
    private List<String> List_Words_WordsMemoLevel = new ArrayList<>();
    private List<String> List_Words_WordsMemoTimes = new ArrayList<>();
    private List<String> List_Words_WordsPhonetic = new ArrayList<>();
    private List<String> List_Words_ExtensionWord = new ArrayList<>();

    /**
     * Request parameters for the expansion query, set by Expansion_Reading_Query and read by the
     * background task.
     */
    String QueryType = "";
    String TableName  = "";
    String QueryNO = "";
    int Tab_Count = 0;
    /**
     * Word ids of the extension list rows, in row order, so a clicked position maps back to its
     * word.
     */
    ArrayList<String> wordMemoID = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar, which is made transparent.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_word);

        textToSpeech();
        // Order matters here: views must be found and WordID read from the intent before
        // testClickPartView queries the database and fills those views.
        FindID();
        get_intent();
        testClickPartView();

        // Tablayout1 shows the extension words panel and installs the tab listeners;
        // set_tab_wordsentence(0) then fills the sentence list for the first year tab that
        // testClickPartView built.
        Tablayout1();
        set_tab_wordsentence(0);

        setOn_ClickListener();
        // Starts the background download; its reply updates the database and redraws the screen.
        Post_DownLoad_to_Server();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }
    /**
     * Redraws from the database each time the activity comes to the foreground, including right
     * after onCreate, and restores both tab selections.
     */
    protected void onResume ( ) {
        super .onResume();
        Refresh_page();

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity goes away.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Re-reads the word from the database, which also rebuilds the year tabs, then selects both
     * tab strips again.
     */
    private void Refresh_page(){

        testClickPartView();
        WordsInfo.getTabAt(Tab_One_tabposition).select();
        SetWordsInfo(Tab_One_tabposition);
        if(TabLayoutID.getTabCount()>0) {
            // The year tab selection is posted so it runs after the current UI work, once the
            // rebuilt tabs are in place; the list itself is filled directly on the next statement.
            TabLayoutID.post(new Runnable() {
                @Override
                public void run() {
                    TabLayoutID.getTabAt(Tab_Year_tabposition_return_use).select();
                }
            });
            set_tab_wordsentence(Tab_Year_tabposition_return_use);
        }


    }


    /**
     * Creates the speech engine. Its settings apply only in the callback, once initialisation
     * reports success: US English, rate 0.8 and pitch 0.9.
     */
    private void textToSpeech()
    {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == textToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setSpeechRate(0.8f);
                    textToSpeech.setPitch(0.9f);
                }
            }
        });
    }

    /**
     * Returns the list text stored in the setting row with this Id, or "false" when that row does
     * not exist. Callers that compare with "true" or "VIP" therefore treat a missing row as not
     * set.
     */
    private String Get_User_Settable_id (int id){
        String Str_UserSet="false";
        List<SetTable> SetTablelist = DataSupport.where("Id=? ",String.valueOf(id)).find(SetTable.class);
        if (SetTablelist.size()>0) {
            Str_UserSet = SetTablelist.get(0).getWordsFlagList().toString();
        }
        return Str_UserSet;
    }


    private void setOn_ClickListener() {

        Tab_SetWordGPAs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection in testClickPartView also fires this listener. Comparing with the
                // position derived from the stored level stops that programmatic selection from
                // saving again, so only a real change saves WordMemoLevelABCDF2[position]; for
                // example, position 2 stores level 7.
                if (WordMemoLevelFromWordsheet[Find_WordMemoLevel(WordID)] != position) {
                    SaveWordMemoLevelToSettable(Integer.parseInt(WordID), WordMemoLevelABCDF2[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        Back_Page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TTS_Wordphonetic1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Speaks the displayed word and drops anything still queued.
                textToSpeech.speak(WordName.getText(), TextToSpeech.QUEUE_FLUSH, null, null);

            }
        });

        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A download needs row 8 to be "true" and row 10 to be "VIP"; each failed check
                // shows its own toast instead. Credentials are re-read from rows 5 and 6 before
                // the request is sent.
                if(Get_User_Settable_id(8).equals("true")) {
                    if (Get_User_Settable_id(10).equals("VIP")){
                        UserName = Get_User_Settable_id(5);
                        UserPWD = Get_User_Settable_id(6);
                        if(verifyflag_onlyone<2){
                            // Remembers the current year tab so Refresh_page can select it again
                            // after the reply rebuilds the tabs.
                            Tab_Year_tabposition_return_use = Tab_Year_tabposition;
                            Post_DownLoad_to_Server();
                        }
                        else {
                            Toast.makeText(getApplicationContext(),
                                    "\u5df2\u52a0\u8f7d\u6700\u65b0\u4fe1\u606f", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),
                                "\u8bf7\u5148\u5f00\u901aVIP", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
                else {
                    Toast.makeText(getApplicationContext(),
                            "\u8bf7\u5148\u767b\u9646", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

    }

    /**
     * Each call builds a new AsyncTask, since a task instance can execute only once.
     */
    private void Post_DownLoad_to_Server(){
        String url = "http://"+IP_TCP_Str+"/WebService.asmx/DownLoad_Information";
        DownLoad_to_Server mTask = new DownLoad_to_Server();
        mTask.execute(url);
    }


    private void Post_Expansion_Reading_Query(){
        String url = "http://"+IP_TCP_Str+"/WebService.asmx/Expansion_Reading_Query";
        Post_Expansion_Reading_QueryfromServer mTask = new Post_Expansion_Reading_QueryfromServer();
        mTask.execute(url);
    }

    /**
     * Stores the parameters in fields read by the background task. It clears the flag so nothing
     * is saved until DecodeReturn parses a reply, then sends the query.
     */
    private void Expansion_Reading_Query(String TableName0,String QueryType0,String QueryNO0){
        TableName  = TableName0;
        QueryType = QueryType0;
        QueryNO = QueryNO0;

        TCP_Post_Return_Flag=0;
        Post_Expansion_Reading_Query();
    }


    /**
     * Shows a titled dialog whose only button finishes the activity. Because the dialog cannot be
     * cancelled, the user leaves the screen through that button.
     */
    private void OpenAlertDialog_Login_2(String Message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(WordActivity.this);
        dialog.setTitle(Message);
        dialog.setPositiveButton("\u5173\u95ed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog .getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        alertDialog.show();
        alertDialog.setCancelable(false);
        // Button colours are set after show(), because the dialog's buttons exist only once it has
        // been shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));

    }

    /**
     * Handles an expansion query reply. The escaped marker must be present before unescaping; then
     * "<-+->" and "<-*->" become carriage return and newline, and the text is split on "< >".
     * Field 0 must be 13 and field 1 is the record count n; fields 2 to n+1 are records of ten
     * "<->"-separated values. A count larger than the fields present throws
     * ArrayIndexOutOfBoundsException.
     */
    private void DecodeReturn(String Strrresponse){
        if(Strrresponse.indexOf("&lt; &gt;")!=-1) {

            Strrresponse = TransferChar(Strrresponse);
            Strrresponse = Strrresponse.replace("<-+->","\r");
            Strrresponse = Strrresponse.replace("<-*->","\n");

            String[] List_XML_Datacome = Strrresponse.split("< >");
            if(Integer.parseInt(List_XML_Datacome[0])==13) {
                int tab_count = Integer.parseInt(List_XML_Datacome[1]);
                Tab_Count =  tab_count;
                // Clears the parallel lists so only this reply's records are saved.
                Words_Paras_Clear();
                for (int i = 2; i < tab_count + 2; i++) {
                    String[] List_XML_WordsSheet = List_XML_Datacome[i].split("<->");

                    List_Words_Id.add(List_XML_WordsSheet[0]);
                    List_Words_Words.add(List_XML_WordsSheet[1]);
                    List_Words_SentenceNo.add(List_XML_WordsSheet[2]);
                    List_Words_SentenceID.add(List_XML_WordsSheet[3]);
                    List_Words_MemoHisReC.add(List_XML_WordsSheet[4]);
                    List_Words_WordsMeaning.add(List_XML_WordsSheet[5]);
                    List_Words_WordsMemoLevel.add(List_XML_WordsSheet[6]);
                    List_Words_WordsMemoTimes.add(List_XML_WordsSheet[7]);
                    List_Words_WordsPhonetic.add(List_XML_WordsSheet[8]);
                    List_Words_ExtensionWord.add(List_XML_WordsSheet[9]);

                }

                // Raising the flag before saving is what lets SaveDataTo_WordsSheet write;
                // Refresh_page then shows the newly stored extension words.
                TCP_Post_Return_Flag = 1;
                SaveDataTo_WordsSheet();
                Refresh_page();
            }else{
                Toast.makeText(getApplicationContext(),
                        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else {
            Toast.makeText(getApplicationContext(),
                    "\u7f51\u7edc\u51fa\u9519", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Writes each parsed record as a Wordsheet row whose Id and WordsID are the record's id. It
     * updates an existing row with that id or inserts a new one. A non-numeric id, memo record or
     * times value throws NumberFormatException.
     */
    private void SaveDataTo_WordsSheet() {
        if(TCP_Post_Return_Flag==1){
            for(int i=0; i<List_Words_Id.size();i++){

                Wordsheet newwordsheet = new Wordsheet();
                int ID_Mark = Integer.parseInt(List_Words_Id.get(i));
                newwordsheet.setId(ID_Mark);
                newwordsheet.setWordsID(ID_Mark);
                newwordsheet.setWordname(List_Words_Words.get(i));
                newwordsheet.setSentenceNo(List_Words_SentenceNo.get(i));
                newwordsheet.setSentenceID(List_Words_SentenceID.get(i));
                newwordsheet.setMemoHisReC(Integer.parseInt(List_Words_MemoHisReC.get(i)));
                newwordsheet.setWordsMeaning(List_Words_WordsMeaning.get(i));
                newwordsheet.setWordsMemoTimes(Integer.parseInt(List_Words_WordsMemoTimes.get(i)));
                newwordsheet.setWordsPhonetic(List_Words_WordsPhonetic.get(i));
                newwordsheet.setExtensionWord(List_Words_ExtensionWord.get(i));

                // Checks for an existing row so a repeated download updates it rather than adding
                // a duplicate.
                List<Wordsheet> Wordsheetlist = DataSupport.where("id=? ",List_Words_Id.get(i)).
                        find(Wordsheet.class);
                if(Wordsheetlist.size()>0){
                    newwordsheet.updateAll("id=?",List_Words_Id.get(i));
                }else{
                    newwordsheet.save();
                }

            }
        }

    }

    private void Words_Paras_Clear(){
        List_Words_Id.clear();
        List_Words_Words.clear();
        List_Words_SentenceNo.clear();
        List_Words_SentenceID.clear();
        List_Words_MemoHisReC.clear();
        List_Words_WordsMeaning.clear();
        List_Words_WordsMemoLevel.clear();
        List_Words_WordsMemoTimes.clear();
        List_Words_WordsPhonetic.clear();
        List_Words_ExtensionWord.clear();
    }

    /**
     * For example, 'x tempuri.org/">abc</string>' gives "abc". If either marker is missing, the
     * computed indices do not bracket the text and substring can throw; the calling tasks catch
     * that and return "Networkfalse".
     */
    private String DecodeXML(String Str, String Str1, String Str2) { // text between Str1 and Str2
        String returnstring = "";
        int index1 = Str.indexOf(Str1) + Str1.length();
        int index2 = Str.indexOf(Str2);
        returnstring = Str.substring(index1, index2);
        return returnstring;

    }

    /**
     * Handles the word download reply: it unescapes the text, splits it on "< >" into ten fields
     * and updates the Wordsheet row whose Id is WordID. Only field 5 has "<-*->" turned into
     * newlines here. It then decides whether the extension words must be fetched before redrawing.
     */
    private void Save_Word(String Strrresponse){
        // Counted toward the refresh button's limit on downloads.
        verifyflag_onlyone = verifyflag_onlyone+1;
        Strrresponse = TransferChar(Strrresponse);
        String[] List_XML_WordsSheet = Strrresponse.split("< >");
        int List_XML_PartNo = List_XML_WordsSheet.length;
        String Id = List_XML_WordsSheet[0];
        String Words = List_XML_WordsSheet[1];
        String SentenceNo = List_XML_WordsSheet[2];
        String SentenceID = List_XML_WordsSheet[3];
        String MemoHisReC = List_XML_WordsSheet[4];
        String WordsMeaning = List_XML_WordsSheet[5].replace("<-*->", "\n");
        String WordsMemoLevel = List_XML_WordsSheet[6];
        String WordsMemoTimes = List_XML_WordsSheet[7];
        String WordsPhonetic = List_XML_WordsSheet[8];
        String ExtensionWord = List_XML_WordsSheet[9];

        Wordsheet newwordsheet = new Wordsheet();
        newwordsheet.setWordname(Words);
        newwordsheet.setSentenceNo(SentenceNo);
        newwordsheet.setSentenceID(SentenceID);
        newwordsheet.setMemoHisReC(Integer.parseInt(MemoHisReC));
        newwordsheet.setWordsMeaning(WordsMeaning);
        newwordsheet.setWordsMemoLevel(Integer.parseInt(WordsMemoLevel));
        newwordsheet.setWordsMemoTimes(Integer.parseInt(WordsMemoTimes));
        newwordsheet.setWordsPhonetic(WordsPhonetic);
        newwordsheet.setExtensionWord(ExtensionWord);
        newwordsheet.setWordsID(Integer.parseInt(WordID));
        newwordsheet.updateAll("Id=?", WordID);

        // "false" means the word has no extension words, so the screen is redrawn at once.
        if (ExtensionWord.equals("false")) {
            Refresh_page();

        } else {
            // A list without "-" holds at most one id and is not fetched here.
            if (ExtensionWord.contains("-")) {
                String[] WordId1 = ExtensionWord.split("-");

                List<String> WordId2 = new ArrayList<>();
                WordId2.clear();
                for(int i=0;i<WordId1.length;i++) {

                    List<Wordsheet> wordmemolist = DataSupport.where("WordsID=? ", String.valueOf(WordId1[i])).
                            find(Wordsheet.class);
                    if (wordmemolist.size() == 0) {  // not stored locally yet
                        WordId2.add(String.valueOf(WordId1[i]));
                    }
                }
                if(WordId2.size()>0) {      // query the missing words and track the largest id

                    // Builds a comma-joined id list and its largest id; for example, extension
                    // "12-40-7" with 40 and 7 not stored gives QueryNO "40,7" and ID_MAX 40.
                    String QueryNO_str = WordId2.get(0);
                    int ID_MAX = Integer.parseInt(WordId2.get(0));

                    for (int m = 1; m < WordId2.size(); m++) {
                        QueryNO_str = QueryNO_str+","+WordId2.get(m);
                        if(ID_MAX<Integer.parseInt(WordId2.get(m))){
                            ID_MAX = Integer.parseInt(WordId2.get(m));
                        }
                    }
                  // The setting lists are extended to cover the largest missing id before its
                  // words arrive, so later lookups at id minus one stay in range.
                  Update_Latest_DataId_To_WordsSheet(ID_MAX);

                    TCP_Post_Return_Flag = 0;
                    // Query type 13 matches the record type DecodeReturn expects; the redraw
                    // happens there once the reply is stored.
                    Expansion_Reading_Query("Wordsheet","13",QueryNO_str);


                }
                else {
                    Refresh_page();
                }
            } else {
                Refresh_page();

            }
        }
    }

    /**
     * Pads setting rows 1 and 2 so row 1 has at least ID_MAX + 10 entries, appending "3" to row 1
     * and "0" to row 2. For example, with 100 entries and ID_MAX 95, 100 - 10 = 90 is below 95, so
     * 95 - 100 + 10 = 5 entries are added, giving 105. Row 2 gets the same count, so both stay
     * equally long only if they started so.
     */
    private void Update_Latest_DataId_To_WordsSheet(int ID_MAX){

        String return_begin = "";
        String return_unit_ArticleList = "";
        return_begin = findsettablecontent(1);
        return_unit_ArticleList = findsettablecontent(2);
        String[] aa1 = return_begin.split("-");

        if ((aa1.length - 10)<ID_MAX){
            StringBuffer stringBuffer_ID = new StringBuffer(return_begin);
            StringBuffer stringBuffer_ArticleList = new StringBuffer(return_unit_ArticleList);
            for (int m=0;m<(ID_MAX-aa1.length+10);m++){
                stringBuffer_ID.append("-"+3);
                stringBuffer_ArticleList.append("-"+0);
            }
            SaveDataToSettable(stringBuffer_ID.toString(),1);
            SaveDataToSettable(stringBuffer_ArticleList.toString(),2);
        }
    }

    /**
     * Returns the list text of the setting row with this Id, or a fixed fallback message when that
     * row is missing.
     */
    private String findsettablecontent (int id){
        List<SetTable> SetTablelist = DataSupport.where ("Id=? ",String.valueOf(id)).
                find(SetTable.class);
        if (SetTablelist.size() > 0) {
            return SetTablelist.get(0).getWordsFlagList().toString();
        } else {
            return "\u611f\u8c22\u60a8\u5bf9\u5355\u8bcd\u5b9d\u7684\u652f\u6301\uff01\u6211\u4eec\u4f1a\u7ee7\u7eed\u52aa\u529b\uff01";
        }
    }





    /**
     * "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" rather than "<";
     * only one level of escaping is undone.
     */
    private String TransferChar(String DecodeResult) { // unescape XML entities
        DecodeResult = DecodeResult.replace("&lt;", "<");
        DecodeResult = DecodeResult.replace("&gt;", ">");
        DecodeResult = DecodeResult.replace("&amp;", "&");
        DecodeResult = DecodeResult.replace("&apos;", "'");
        DecodeResult = DecodeResult.replace("&quot;", "\"");
        return DecodeResult;
    }


    /**
     * Saves a level the user chose. It sets WordsMemoLevel on the Wordsheet row, writes the level
     * into entry WordId - 1 of setting row 1, and resets the same entry of row 2 to "0". For
     * example, row 1 "3-3-3" with WordId 2 and Level 10 becomes "3-10-3". A list shorter than
     * WordId throws ArrayIndexOutOfBoundsException.
     */
    private void SaveWordMemoLevelToSettable(int WordId,int Level) {
        Wordsheet wordsheet2 = new Wordsheet();
        wordsheet2.setWordsMemoLevel(Level);
        wordsheet2.updateAll("Id=?", String.valueOf(WordId));

        List<SetTable> SetTablelist = DataSupport.where("Id=? ",String.valueOf(1)).find(SetTable.class);
        if (SetTablelist.size()>0) {
            String[] WordsFlagListStr = SetTablelist.get(0).getWordsFlagList().split("-");
            WordsFlagListStr[WordId-1] = String.valueOf(Level);
            // Rejoins the entries with "-" in their original order.
            StringBuffer stringBuffer = new StringBuffer(WordsFlagListStr[0]);
            for (int m=1;m<WordsFlagListStr.length;m++){
                stringBuffer.append("-"+WordsFlagListStr[m]);
            }
            SaveDataToSettable(stringBuffer.toString(),1);
        }

        List<SetTable> SetTablelist2 = DataSupport.where("Id=? ",String.valueOf(2)).find(SetTable.class);
        if (SetTablelist2.size()>0) {

            String[] SentenceIDList = SetTablelist2.get(0).getWordsFlagList().split("-");

            SentenceIDList[WordId-1] = "0";
            StringBuffer stringBuffer2 = new StringBuffer(SentenceIDList[0]);
            for (int m=1;m<SentenceIDList.length;m++){
                stringBuffer2.append("-"+SentenceIDList[m]);
            }
            SaveDataToSettable(stringBuffer2.toString(),2);

        }

    }



    /**
     * Rebuilds the year tabs from the word's dash-separated sentence numbers and sentence ids. The
     * first two characters of each number choose its tab: "1901-1905-2003" gives WordYear
     * ["19","19","20"] and tabs "19" and "20". The id list needs at least as many entries as the
     * number list, and each number needs at least two characters.
     */
    private void inittab(String Initsenceno, String initsentenceid){
        WordYear.clear();
        WordYearQU.clear();
        WordSentenceID.clear();
        TabLayoutID.removeAllTabs();

        String[] yearlist = Initsenceno.split("-");
        String[] sentenceidlist = initsentenceid.split("-");
        String tempyear = yearlist[0].substring(0,2);
        WordYear.add(tempyear);
        WordYearQU.add(tempyear);
        WordSentenceID.add(sentenceidlist[0]);
        // "false" marks a word with no sentences, so the tab strip and the sentence list are
        // hidden.
        if(Initsenceno.equals("false")){

            TabLayoutID.setVisibility(View.GONE);
            SentenceList.setVisibility(View.GONE);
        }
        else {

            if (yearlist.length >1) {
                for (int i = 1; i < yearlist.length; i++) {
                    tempyear = yearlist[i].substring(0,2);
                    WordYear.add(tempyear);
                    WordSentenceID.add(sentenceidlist[i]);
                    boolean flag_QU = false;
                    // The linear scan keeps WordYearQU free of duplicates while keeping first-seen
                    // order.
                    for(int jj=0;jj<WordYearQU.size();jj++){
                        if (WordYearQU.get(jj).toString().equals(tempyear.toString())){
                            flag_QU = true;
                        }
                    }
                    if(flag_QU==false){
                        WordYearQU.add(tempyear);
                    }

                }
            }
            for(int i=0;i<WordYearQU.size();i++) {
                TabLayoutID.addTab(TabLayoutID.newTab().setText(WordYearQU.get(i)));
            }
            TabLayoutID.setVisibility(View.VISIBLE);
            SentenceList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Overwrites the list text of the setting row with this Id; updateAll changes nothing when no
     * row matches.
     */
    private void SaveDataToSettable(String str, int num){

        SetTable setTable2 = new SetTable();
        setTable2.setWordsFlagList(str);
        setTable2.updateAll("Id=?",String.valueOf(num));

    }



    /**
     * Resets the download counter and binds the view fields; this must run before any method that
     * touches those views.
     */
    private void FindID() {
        verifyflag_onlyone = 0;

        Back_Page = (ImageView) findViewById(R.id.Back_Page);
        WordName = (TextView) findViewById(R.id.WordName);
        Wordphonetic = (TextView) findViewById(R.id.Wordphonetic);
        TTS_Wordphonetic1 = (LinearLayout) findViewById(R.id.TTS_Wordphonetic1);
        Refresh_Page = (ImageView) findViewById(R.id.Refresh_Page);

        WordMeaning = (TextView) findViewById(R.id.WordMeaning);
        WordsExtendlist = (TextView) findViewById(R.id.WordsExtendlist);
        WordsMemoLevel = (TextView) findViewById(R.id.WordsMemoLevel);
        Tab_SetWordGPAs = findViewById(R.id.Tab_SetWordGPAs);
        TabLayoutID = (TabLayout) findViewById(R.id.TabLayoutID);



        WordsInfo = (TabLayout) findViewById(R.id.WordsInfo);
        WordsExtendlist1 = (ExpandListView) findViewById(R.id.WordsExtendlist1);
        WordsExtendWords = (LinearLayout) findViewById(R.id.WordsExtendWords);
        WordsSentence = (LinearLayout) findViewById(R.id.WordsSentence);
        SentenceList = (ExpandListView) findViewById(R.id.SentenceList);


    }

    /**
     * WordID comes from the "WordIDintent" extra. Later lookups parse it as an integer, so it must
     * be a numeric string.
     */
    private void get_intent(){

        Intent intent = getIntent();
        WordID = intent.getStringExtra("WordIDintent");

        UserName = Get_User_Settable_id(5);
        UserPWD = Get_User_Settable_id(6);
    }


    /**
     * Fills name, phonetic and meaning from the Wordsheet row, using a blank space when a value is
     * empty. It then selects the spinner position for the stored level and rebuilds the year tabs.
     * If no row has this Id, a toast is shown and the views keep their content.
     */
    private void testClickPartView() {

        List<SetTable> setTablelist = DataSupport.where("Id=? ",
                String.valueOf(1)).find(SetTable.class);
        if (setTablelist.size() > 0) {
            String[] WordsFlagBegin = setTablelist.get(0).getWordsFlagList().split("-");
            String FLAG1 = WordsFlagBegin[Integer.parseInt(WordID)-1];
        }


        List<Wordsheet> wordlist = DataSupport.where("Id=? ",WordID).find(Wordsheet.class);
        if (wordlist.size()>0){
            if(wordlist.get(0).getWordname()!=null &&!wordlist.get(0).getWordname().isEmpty()) {
                WordName.setText(wordlist.get(0).getWordname());
            }
            else{
                WordName.setText(" ");
            }

            if(wordlist.get(0).getWordsPhonetic()!=null &&!wordlist.get(0).getWordsPhonetic().isEmpty()) {
                Wordphonetic.setText(wordlist.get(0).getWordsPhonetic());
            }
            else{
                Wordphonetic.setText(" ");
            }

            if(wordlist.get(0).getWordsMeaning()!=null &&!wordlist.get(0).getWordsMeaning().isEmpty()) {
                WordMeaning.setText(wordlist.get(0).getWordsMeaning());
            }
            else{
                WordMeaning.setText(" ");
            }

            // The level is read from setting row 1, not from the Wordsheet row.
            WordsLevelFlag = Find_WordMemoLevel(WordID);

            int wordsheetlevel = WordMemoLevelFromWordsheet[WordsLevelFlag];
            Tab_SetWordGPAs.setSelection(wordsheetlevel);   //wordsheetlevel 0-12

            if(wordlist.get(0).getSentenceNo()!=null &&!wordlist.get(0).getSentenceNo().isEmpty()) {
                inittab(wordlist.get(0).getSentenceNo(), wordlist.get(0).getSentenceID());

            }
            else{
                inittab("false","false");

            }

        }
        else {
            Toast.makeText(getApplicationContext(),
                    "\u65e0\u6b64\u5355\u8bcd", Toast.LENGTH_SHORT)
                    .show();

        }
    }


    /**
     * Reads entry WordID - 1 of setting row 1 as an integer, since ids start at 1; for example,
     * WordID "5" reads the fifth entry. If row 1 is missing, the "false" fallback cannot be parsed
     * and throws NumberFormatException.
     */
    private int Find_WordMemoLevel(String WordID1){
        int WordLevel = 0;
        String[] WordsFlagBegin = Get_User_Settable_id(1).split("-");
        WordLevel = Integer.parseInt(WordsFlagBegin[Integer.parseInt(WordID1)-1]);

        return WordLevel;
    }

    /**
     * Looks up the SentenceTable row whose Id is the first dash-separated entry, then reads its
     * year, article number and sentence number.
     */
    private void FindSentence(String SentenceIDall){
        String[] SentenceIDlist = SentenceIDall.split("-");
        String SentenceID = SentenceIDlist[0];

        List<SentenceTable> sentencelist = DataSupport.where("Id=? ", SentenceID).find(SentenceTable.class);
        if(sentencelist.size()>0){
            String year0 = sentencelist.get(0).getYear();
            String articleno0 = String.valueOf(sentencelist.get(0).getArticleNo());
            String sentenceno0 = String.valueOf(sentencelist.get(0).getSentenceNo());

        }

    }

    /**
     * Shows the extension words panel first and wires both tab strips. WordsInfo switches between
     * the extension and sentence panels, and TabLayoutID refills the sentence list for the chosen
     * year.
     */
    private void Tablayout1(){
        SetWordsInfo(0);

        WordsInfo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Tab_One_tabposition = tab.getPosition();
                SetWordsInfo(Tab_One_tabposition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });

        TabLayoutID.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Tab_Year_tabposition = tab.getPosition();
                set_tab_wordsentence(Tab_Year_tabposition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }

    /**
     * Tab 0 shows the extension word panel and reloads its list from the database; any other tab
     * shows the sentence panel without reloading it.
     */
    private void SetWordsInfo(int WordsInfoID){
        if (WordsInfoID == 0) {
            WordsExtendWords.setVisibility(View.VISIBLE);
            WordsSentence.setVisibility(View.GONE);
            GetWordsExtendList(WordID);

        } else {
            WordsExtendWords.setVisibility(View.GONE);
            WordsSentence.setVisibility(View.VISIBLE);

        }
    }


    /**
     * An ExtensionWord of "false" means no extension words. A missing Wordsheet row shows a
     * different message in the same text view.
     */
    private void GetWordsExtendList(String WordID0){
        List<Wordsheet> Wordsheetlist = DataSupport.where("Id=? ",WordID0).find(Wordsheet.class);
        if (Wordsheetlist.size() > 0) {
            String WordsExtendID = Wordsheetlist.get(0).getExtensionWord();

            if (WordsExtendID.equals("false")) {
                WordsExtendlist.setText("\u65e0\u6269\u5c55\u5355\u8bcd");
                WordsExtendlist.setVisibility(View.VISIBLE);
                WordsExtendlist1.setVisibility(View.GONE);
            } else {
                Set_WordsExtendlist(WordsExtendID);
            }
        } else {
            WordsExtendlist.setText("\u65e0\u6b64\u5355\u8bcd");
        }

    }


    /**
     * Loads the extension words in one query and binds them to the list. The current word is
     * skipped if its id appears. Rows are numbered 1, 2, ... in cursor order, which SQL does not
     * tie to the order of ids in the list. An empty name or meaning gets a placeholder and an
     * empty phonetic gets a space.
     */
    private void Set_WordsExtendlist(String WordsExtendID0){
        wordmodel = new ArrayList<>();
        wordMemoID.clear();
        if (WordsExtendID0.contains("-")) {
            // bind each id as a parameter instead of pasting it into the SQL
            String[] WordsExtendIDs = WordsExtendID0.split("-");
            String[] sqlArgs = new String[WordsExtendIDs.length + 1];
            StringBuilder placeholders = new StringBuilder();
            for (int k = 0; k < WordsExtendIDs.length; k++) {
                placeholders.append(k == 0 ? "?" : ",?");
                sqlArgs[k + 1] = WordsExtendIDs[k];
            }
            // The first array element is the SQL and the rest are its arguments, as findBySQL
            // expects.
            sqlArgs[0] = "select Id,Words,WordsMeaning,WordsPhonetic from Wordsheet where Id in(" + placeholders + ")";

            Cursor cursorWords = DataSupport.findBySQL(sqlArgs);

            if (cursorWords.getCount() > 0) {
                int p = 1;
                while (cursorWords.moveToNext()) {
                    String id = cursorWords.getString(0);
                    String words0 = cursorWords.getString(1);
                    String meaning0 = cursorWords.getString(2);
                    String phonetic0 = cursorWords.getString(3);

                    if(words0==null ||words0.isEmpty()){
                        words0 = "\u70b9\u51fb\u67e5\u770b";
                    }
                    if(meaning0==null ||meaning0.isEmpty()){
                        meaning0 = "\u70b9\u51fb\u67e5\u770b";
                    }
                    if(phonetic0==null ||phonetic0.isEmpty()){
                        phonetic0 = " ";
                    }

                    // wordMemoID grows only alongside wordmodel, so both keep the same row order
                    // for the click lookup.
                    if (!id.equals(String.valueOf(WordID))) {
                        wordMemoID.add(id);
                        WordList mModel = new WordList();
                        mModel.setWordID(String.valueOf(p));
                        mModel.setWordName(words0);
                        mModel.setWordMeaning(meaning0);
                        mModel.setWordsMemoLevel("");
                        mModel.setWordPhonetic(phonetic0);
                        wordmodel.add(mModel);
                        p = p + 1;

                    }

                }
            }
            cursorWords.close();
            // A row click stores its position in listswitchposition1; this listener then opens a
            // new WordActivity for the word id at that position.
            MyAdapterWord = new MyAdapterWord(wordmodel, WordActivity.this, new AllCheckListener() {
                @Override
                public void onCheckedChanged(boolean isAllChecked) {
                    if (isAllChecked) {
                        Intent intent1 = new Intent(WordActivity.this, WordActivity.class);
                        intent1.putExtra("WordIDintent", wordMemoID.get(listswitchposition1));
                        startActivity(intent1);


                    } else {
                        Toast.makeText(getApplicationContext(),
                                "\u65e0\u9009\u62e9", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            WordsExtendlist1.setAdapter(MyAdapterWord);
            WordsExtendlist.setVisibility(View.GONE);
            WordsExtendlist1.setVisibility(View.VISIBLE);

        } else {
            WordsExtendlist.setText("\u65e0\u6269\u5c55\u5355\u8bcd");
            WordsExtendlist.setVisibility(View.VISIBLE);
            WordsExtendlist1.setVisibility(View.GONE);
        }

    }


    /**
     * Fills the sentence list for one year tab. Every sentence whose prefix matches
     * WordYearQU[SentenceListID] becomes a row numbered from 1; with WordYear ["19","20","19"],
     * tab "19" gives rows 1 and 2 for the first and third sentence ids. A missing SentenceTable
     * row still yields a placeholder row, so WordSentenceIDEachTab keeps exactly one id per row.
     */
    private void set_tab_wordsentence(int SentenceListID) {
        WordSentenceIDEachTab.clear();
        Sentencemodel = new ArrayList<>();

        int j = 0;
        for (int i = 0; i < WordYear.size(); i++) {  // collect the sentences belonging to the selected year tab
            if (WordYear.get(i).toString().equals(WordYearQU.get(SentenceListID).toString())) {
                j = j + 1;
                List<SentenceTable> sentencelist = DataSupport.where("SentenceID=? ", WordSentenceID.get(i))
                        .find(SentenceTable.class);
                if (sentencelist.size() > 0) {

                    WordSentenceIDEachTab.add(WordSentenceID.get(i));
                    String artileinfo = sentencelist.get(0).getYear();
                    String ContentTitle = sentencelist.get(0).getarticle_title();
                    SentenceList Sentencemodel0 = new SentenceList();
                    Sentencemodel0.setSentenceNo(String.valueOf(j));
                    Sentencemodel0.setYear("");
                    Sentencemodel0.setarticle_title(artileinfo + "-" + ContentTitle);
                    Sentencemodel0.setContent(sentencelist.get(0).getContent());
                    Sentencemodel0.setContentNO(sentencelist.get(0).getContentNO());
                    Sentencemodel.add(Sentencemodel0);

                } else {
                    WordSentenceIDEachTab.add(WordSentenceID.get(i));
                    SentenceList Sentencemodel0 = new SentenceList();
                    Sentencemodel0.setSentenceNo(String.valueOf(j));
                    Sentencemodel0.setYear("");
                    Sentencemodel0.setarticle_title("\u70b9\u51fb\u67e5\u770b");
                    Sentencemodel0.setContent("\u70b9\u51fb\u67e5\u770b");
                    Sentencemodel0.setContentNO("");
                    Sentencemodel.add(Sentencemodel0);




                }

            }
        }
        // A row click stores its position in listswitchposition. The sentence id at that position
        // is sent as both extras, and the year tab is saved so it can be restored on return.
        MyAdapterSentence = new MyAdapterSentence(Sentencemodel, WordActivity.this, new AllCheckListener2() {
            @Override
            public void onCheckedChanged2(boolean isAllChecked) {
                if (isAllChecked) {
                    Intent intent1 = null;
                    intent1 = new Intent(WordActivity.this, SentenceActivity.class);

                    String sentenceidlist = String.valueOf(WordSentenceIDEachTab.get(listswitchposition));
                    intent1.putExtra("SentenceIDintent", sentenceidlist);
                    intent1.putExtra("SentenceALLintent", sentenceidlist);
                    Tab_Year_tabposition_return_use = Tab_Year_tabposition;
                    startActivity(intent1);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "\u65e0\u9009\u62e9", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        SentenceList.setAdapter(MyAdapterSentence);

    }




    /**
     * Posts the expansion query form on a background thread. The decoded reply, or "Networkfalse"
     * on a non-200 status or any exception, goes to onPostExecute on the UI thread.
     */
    private class Post_Expansion_Reading_QueryfromServer extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String urlStr = params[0];
            String Strrresponse = "";
            HttpURLConnection con = null;
            try {
                URL url = new URL(urlStr);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                // Both connecting and reading give up after 8000 ms.
                con.setConnectTimeout(8000);
                con.setReadTimeout(8000);
                OutputStream os = con.getOutputStream();
                StringBuffer sb = new StringBuffer();
                sb.append("UserName=")
                        .append(URLEncoder.encode(UserName, "UTF-8"))
                        .append("&")
                        .append("UserPWD=")
                        .append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&")
                        .append("TableName=")
                        .append(TableName)
                        .append("&")
                        .append("QueryType=")
                        .append(QueryType)
                        .append("&")
                        .append("QueryNO=")
                        .append(QueryNO);
                // getBytes encodes the form body with the platform default charset.
                os.write(String.valueOf(sb).getBytes());

                int code = con.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream is = con.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String readline = "";
                    StringBuilder strBuilder = new StringBuilder();
                    // readLine drops line terminators, so the lines are joined without them.
                    while ((readline = br.readLine()) != null) {
                        strBuilder.append(readline);
                    }
                    Strrresponse = strBuilder.toString();
                    Strrresponse = DecodeXML(Strrresponse, "tempuri.org/\">", "</string>");

                } else {
                    Strrresponse = "Networkfalse";

                }
            } catch (Exception e) {
                e.printStackTrace();
                Strrresponse = "Networkfalse";

            } finally {
                if (con != null) con.disconnect();
            }

            return Strrresponse;
        }

        @Override
        protected void onPostExecute(String s) {
            // "nonexist" and "wrong_UserPWD" set row 8 to "false", so the refresh button then
            // shows its login toast. "nonVIP" writes a value other than "VIP" into row 10. Each of
            // these opens the dialog that closes the activity; any other reply goes to
            // DecodeReturn.
            if (s.equals("Networkfalse")) {
                Toast.makeText(getApplicationContext(),
                        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();

            } else if (s.equals("nonexist")) {
                OpenAlertDialog_Login_2("\u7528\u6237\u4e0d\u5b58\u5728\uff0c\u8bf7\u6ce8\u518c\u7528\u6237");
                SaveDataToSettable("false", 8);
            } else if (s.equals("wrong_UserPWD")) {
                OpenAlertDialog_Login_2("\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                SaveDataToSettable("false", 8);
            } else if (s.equals("nonVIP")) {
                OpenAlertDialog_Login_2("\u7528\u6237\u4e0d\u662fVIP\uff0c\u8bf7\u8d2d\u4e70VIP\u5361");
                SaveDataToSettable("\u975eVIP", 10);

            } else {
                DecodeReturn(s);
            }


        }

    }



    /**
     * Runs the same request flow, asking for word WordID with DownLoad_Sort "Words1".
     */
    private class DownLoad_to_Server extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String urlStr = params[0];
            String Strrresponse = "";
            HttpURLConnection con = null;
            try {
                URL url = new URL(urlStr);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setConnectTimeout(8000);
                con.setReadTimeout(8000);
                OutputStream os = con.getOutputStream();
                StringBuffer sb = new StringBuffer();
                sb.append("UserName=")
                        .append(URLEncoder.encode(UserName, "UTF-8"))
                        .append("&")
                        .append("UserPWD=")
                        .append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&")
                        .append("DownLoad_Sort=")
                        .append("Words1")
                        .append("&")
                        .append("DownLoad_Id=")
                        .append(WordID);
                os.write(String.valueOf(sb).getBytes());

                int code = con.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream is = con.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String readline = "";
                    StringBuilder strBuilder = new StringBuilder();
                    while ((readline = br.readLine()) != null) {
                        strBuilder.append(readline);
                    }
                    Strrresponse = strBuilder.toString();
                    Strrresponse = DecodeXML(Strrresponse, "tempuri.org/\">", "</string>");

                } else {
                    Strrresponse = "Networkfalse";

                }
            } catch (Exception e) {
                e.printStackTrace();
                Strrresponse = "Networkfalse";
            } finally {
                if (con != null) con.disconnect();
            }

            return Strrresponse;
        }

        @Override
        protected void onPostExecute(String s) {

            // Only a reply carrying the escaped record marker is stored. Known error words get
            // their own toast, and anything else gets a generic one.
            if (s.equals("Networkfalse")) {
                Toast.makeText(getApplicationContext(),
                        "\u4e0b\u8f7d\u5931\u8d25\uff0c\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT)
                        .show();

            } else if (s.equals("nonexist")) {
                Toast.makeText(getApplicationContext(),
                        "\u4e0b\u8f7d\u5931\u8d25\uff0c\u7528\u6237\u540d\u6216\u5bc6\u7801\u8f93\u5165\u9519\u8bef", Toast.LENGTH_SHORT)
                        .show();

            } else if (s.equals("noword")) {
                Toast.makeText(getApplicationContext(),
                        "\u4e0d\u5b58\u5728\u8be5\u5355\u8bcd", Toast.LENGTH_SHORT)
                        .show();

            }else if(s.contains("&lt; &gt;")){

                Save_Word(s);

            } else {
                Toast.makeText(getApplicationContext(),
                        "\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT)
                        .show();
            }


        }

    }


    /**
     * Row-click callbacks from the two adapters; the clicked position reaches the activity through
     * outer fields, not through the argument.
     */
    interface AllCheckListener {
        public void onCheckedChanged(boolean isAllChecked);
    }

    interface AllCheckListener2 {
        public void onCheckedChanged2(boolean isAllChecked);
    }

    /**
     * Adapter for the sentence rows. It reuses convertView and keeps a holder in its tag, so
     * scrolling does not re-inflate rows.
     */
    public class MyAdapterSentence extends BaseAdapter {

        private List<SentenceList> data;
        private Context context1;
        private AllCheckListener2 allCheckListener2;

        public MyAdapterSentence(List<SentenceList> data, Context context1, AllCheckListener2 allCheckListener2) {
            this.data = data;
            this.context1 = context1;
            this.allCheckListener2 = allCheckListener2;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHoder holder = new ViewHoder();
                convertView = LayoutInflater.from(context1).inflate(R.layout.sentence_item, null);
                holder.Sentenc_NO = (TextView) convertView.findViewById(R.id.Sentenc_NO);
                holder.Sentenc_Year = (TextView) convertView.findViewById(R.id.Sentenc_Year);
                holder.Sentenc_ArticleTitle = (TextView) convertView.findViewById(R.id.Sentenc_ArticleTitle);
                holder.Sentenc_Content = (TextView) convertView.findViewById(R.id.Sentenc_Content);
                holder.Sentenc_ContentNO = (TextView) convertView.findViewById(R.id.Sentenc_ContentNO);
                convertView.setTag(holder);
            }
            SentenceList item = data.get(position);
            ViewHoder holder = (ViewHoder) convertView.getTag();
            holder.Sentenc_NO.setText(item.getSentenceNo());
            holder.Sentenc_Year.setText(item.getYear());

            holder.Sentenc_ArticleTitle.setText(item.getarticle_title());
            holder.Sentenc_Content.setText(item.getContent());
            holder.Sentenc_ContentNO.setText(item.getContentNO());
            // The listener is set on every bind, because a recycled view may now show a different
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listswitchposition = position;
                    allCheckListener2.onCheckedChanged2(true);
                }
            });
            return convertView;
        }

        class ViewHoder {
            TextView Sentenc_ArticleTitle,Sentenc_NO, Sentenc_Year,Sentenc_Content,Sentenc_ContentNO;
        }
    }


    /**
     * Adapter for the extension word rows, built the same way as MyAdapterSentence.
     */
    public class MyAdapterWord extends BaseAdapter {

        private List<WordList> data;
        private Context context1;
        private AllCheckListener allCheckListener;

        public MyAdapterWord(List<WordList> data, Context context1, AllCheckListener allCheckListener) {
            this.data = data;
            this.context1 = context1;
            this.allCheckListener = allCheckListener;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHoder holder = new ViewHoder();
                convertView = LayoutInflater.from(context1).inflate(R.layout.word_list, null);

                holder.WordID = (TextView) convertView.findViewById(R.id.WordID);
                holder.WordName = (TextView) convertView.findViewById(R.id.WordName);
                holder.WordPhonetic = (TextView) convertView.findViewById(R.id.WordsPhonetic);
                holder.WordMeaning = (TextView) convertView.findViewById(R.id.WordMeaning);
                        holder.WordMemoLevel = (TextView) convertView.findViewById(R.id.WordMemoLevel);
                convertView.setTag(holder);
            }
            WordList item = data.get(position);
            ViewHoder holder = (ViewHoder) convertView.getTag();
            holder.WordID.setText(item.getWordID());
            holder.WordName.setText(item.getWordName());
            holder.WordPhonetic.setText(item.getWordPhonetic());
            holder.WordMeaning.setText(item.getWordMeaning());
            holder.WordMemoLevel.setText(item.getWordsMemoLevel());

            // Rebound each time so a recycled row reports its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listswitchposition1 = position;
                    allCheckListener.onCheckedChanged(true);
                }
            });
            return convertView;
        }

        class ViewHoder {
            TextView WordName, WordID, WordMeaning, WordPhonetic, WordMemoLevel;
        }
    }



}
