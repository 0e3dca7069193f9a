package com.jalvifen.network;

import android.text.TextUtils;

import com.jalvifen.model.nfc.ScoreNFCResponse;
import com.jalvifen.model.nfc.StanNFCResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EspnParser2 {

    /**
     * Returns null when anything in the parse throws. For example, a page without the
     * "__INITIAL_DATA__" marker has no element at index 1 after the split.
     */
    public static StanNFCResponse parseSeasonPage(String html) {
        StanNFCResponse dataEspn = new StanNFCResponse();
        try {
            System.out.println("YEAR=====");
            Document docPage2 = Jsoup.parse(html);

            Elements ulElement = docPage2.select(
                    "div[role=tablist]").select("li");
            for (Element li : ulElement) {
                dataEspn.group.add(li.html());
            }
            Elements optionElementSeasonType = docPage2.select(
                    "select[id=seasonType]").select("option");
            for (Element option : optionElementSeasonType) {
                System.out.println("YEAR" + option.html());

                dataEspn.season.add(option.html());
            }
            Elements optionElement = docPage2.select(
                    "select[id=season]").select("option");
            for (Element option : optionElement) {
                dataEspn.years.add(option.html());
            }
            String scriptElement = docPage2.select("script").html();

            // Keeps only the text between "__INITIAL_DATA__" and "__REACT_ROOT_ID__". Something
            // like "= {...};" is expected here.
            String data = scriptElement.split("__INITIAL_DATA__")[1].split("__REACT_ROOT_ID__")[0].trim();
            // Drop a trailing character after the JSON object, if any
            String lastCharacter = data.substring(data.length() - 1, data.length());
            String jsonData;
            // Removes one trailing character that is not "}". For example, "= {...};" becomes "=
            // {...}".
            if (!TextUtils.isEmpty(lastCharacter) && !lastCharacter.equals("}")) {
                jsonData = data.substring(0, data.length() - 1).trim();
            } else {
                jsonData = data.trim();
            }
            // The leading "=" of the assignment is stripped. If the text does not start with "=",
            // html keeps its initial value.
            if (jsonData.startsWith("=")) {
                dataEspn.html = jsonData.substring(1, jsonData.length());

            }

            System.out.println("YEAR:" + dataEspn.html.trim());
            System.out.println("YEAR=====");


            return dataEspn;


        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Every script is checked and the last one containing the marker wins. If no script matches,
     * the response is returned with html untouched. Any exception returns null.
     */
    public static ScoreNFCResponse parseScoreboard(String html) {
        ScoreNFCResponse nflResponse = new ScoreNFCResponse();
        try {
            Document docPage = Jsoup.parse(html);
            Elements listScript = docPage.select("script");
            for (Element script : listScript) {
                if (script.html().contains("window.espn.scoreboardData")) {
                    String data = script.html().replace("window.espn.scoreboardData", "");
                    // The JSON ends at the first ";if" or at ";window.espn.scoreboardSettings",
                    // whichever comes first.
                    data = data.split(";if")[0].trim().split(";window.espn.scoreboardSettings")[0];
                    if (data.trim().startsWith("=")) {
                        nflResponse.html = data.substring(1, data.trim().length());

                    } else {

                        nflResponse.html = data.trim();

                    }

                }
            }
            return nflResponse;
        } catch (Exception e) {
            return null;
        }
    }


}
