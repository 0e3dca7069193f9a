/*
 * Pulls data out of ESPN HTML pages with Jsoup. Each method either takes JSON text embedded in a
 * script and stores it as a string, or walks the DOM into model objects. Any exception while
 * parsing makes a method return null, so callers must handle null as well as partly filled
 * results.
 */
package com.jalvifen.network;

import android.text.TextUtils;

import com.jalvifen.model.nfc.ScoreNFCResponse;
import com.jalvifen.model.nfc.StanNFCResponse;
import com.jalvifen.model.nfc.model.event.EventModelResponse;
import com.jalvifen.model.nfc.model.event.PlayByPlayModel;
import com.jalvifen.utils.HtmlUtils;
import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

public class EspnParser {

    /**
     * Takes the text after the first "espn.gamepackage.data" marker, cuts it before window.espnSB,
     * trims the tail, drops a leading '=' and gives the rest to Gson. A missing marker throws
     * ArrayIndexOutOfBounds and yields null.
     */
    public static EventModelResponse parseEvent(String html) {
        try {
            Document document = Jsoup.parse(html);

            String responseBody = document.html().split("espn.gamepackage.data")[1];
            // substring(1, 15) throws when the body is shorter than 15 characters, so a short body
            // makes the method return null.
            System.out.println("ActivityDetailEventBindingresponseBody::::" + responseBody.substring(1, 15));
            // split takes a regular expression, so the dot in this pattern matches any character.
            responseBody = responseBody.trim().split("(window.espnSB)")[0];

            // Finds the last ';' within the final 15 characters; for a length of 100 with ';' at
            // index 13 of temp, the cut keeps 0 to 97 and drops the ';' and the one character
            // after it. With no ';', posendS stays 0 and all 15 characters are removed.
            int posendS = 0;
            String temp = responseBody.substring(responseBody.length() - 15, responseBody.length());
            for (int i = 0; i < temp.length(); i++) {
                if (temp.charAt(i) == ';') {
                    posendS = i;
                }
            }
            responseBody = responseBody.substring(0, responseBody.length() - 15 + posendS);
            // Assumes that any '=' means the text still starts with the assignment sign, which is
            // then removed.
            if (responseBody.contains("=")) {
                responseBody = responseBody.substring(1, responseBody.length()).trim();
            }
            Gson gson = new Gson();
            EventModelResponse model = gson.fromJson(responseBody.trim(), EventModelResponse.class);

            System.out.println("YEAR=====" + model);
            return model;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Builds one flat list in which a drive header (logo, time, details, both teams) precedes that
     * drive's play entries. The score JSON is then attached to the first item. Returns null on
     * failure, which differs from an empty list.
     */
    public static ArrayList<PlayByPlayModel> parsePlayByPlay(String html) {
        ArrayList<PlayByPlayModel> listData = new ArrayList<>();
        try {
            Document document = Jsoup.parse(html);
            Elements listScore = document.select("div[id=gamepackage-drives-wrap]")
                    .select("ul[class=css-accordion]");
            // select("li") also matches the li elements nested inside drive lists. These have no
            // left-hand logo, so they add no header.
            for (Element itemScore : listScore.select("li")) {
                Elements logo_score = itemScore.select("div[class=left]");
                String logo = HtmlUtils.getAttr(logo_score.select("span[class=home-logo]").select("img").first(), "src");
                Elements drives = logo_score.select("span[class=drives]");
                String time_score = HtmlUtils.getText(drives.select("span[class=drives]").first());
                String team_score = HtmlUtils.getText(drives.select("span[class=drive-details]").first());
                Elements score = itemScore.select("div[class=right]");
                Elements home = score.select("span[class=home]");
                PlayByPlayModel.Team team_home = new PlayByPlayModel.Team();
                team_home.teamName = HtmlUtils.getText(home.select("span[class=team-name]").first());
                team_home.teamScore = HtmlUtils.getText(home.select("span[class=team-score]").first());
                Elements away = score.select("span[class=away]");
                PlayByPlayModel.Team team_away = new PlayByPlayModel.Team();
                team_away.teamName = HtmlUtils.getText(away.select("span[class=team-name]").first());
                team_away.teamScore = HtmlUtils.getText(away.select("span[class=team-score]").first());
                // A drive without a logo adds no header, but its plays are still appended.
                if (!TextUtils.isEmpty(logo)) {
                    listData.add(new PlayByPlayModel(logo, time_score, team_score, team_home, team_away));
                }
                Elements listPlay = itemScore.select("div[class=content]").select("ul[class=drive-list]");
                for (Element itemPlay : listPlay.select("li")) {
                    String head = HtmlUtils.getText(itemPlay.select("h3").first());
                    String content = HtmlUtils.getText(itemPlay.select("span[class=post-play]").first());
                    PlayByPlayModel model = new PlayByPlayModel(head, content);
                    listData.add(model);
                    System.out.println("getDataScorePlayByPlay" + model.content);
                }
            }
            for (Element element : document.select("script")) {
                if (element.html().contains("espn.scoreboard =")) {
                    String html_json = element.html().split("espn.scoreboard =")[1].trim();
                    String last = html_json.substring(html_json.length() - 1, html_json.length());
                    if (!TextUtils.isEmpty(last) && last.contains(";")) {
                        html_json = html_json.substring(0, html_json.length() - 1);
                    }
                    // When no drives were parsed, get(0) throws and the whole method returns null.
                    // A later matching script overwrites an earlier one.
                    listData.get(0).html = html_json;
                    System.out.println("YEAR=====" + html_json);
                }
            }
            return listData;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Collects tab labels, season types and years as inner HTML, then stores the JSON between
     * __INITIAL_DATA__ and __REACT_ROOT_ID__ in html.
     */
    public static StanNFCResponse parseSeasonPage(String html) {
        StanNFCResponse dataEspn = new StanNFCResponse();
        try {
            System.out.println("YEAR=====");
            Document docPage = Jsoup.parse(html);

            Elements ulElement = docPage.select(
                    "div[role=tablist]").select("li");
            for (Element li : ulElement) {
                dataEspn.group.add(li.html());
            }
            Elements optionElementSeasonType = docPage.select(
                    "select[id=seasonType]").select("option");
            for (Element option : optionElementSeasonType) {
                System.out.println("YEAR" + option.html());

                dataEspn.season.add(option.html());
            }
            Elements optionElement = docPage.select(
                    "select[id=season]").select("option");
            for (Element option : optionElement) {
                dataEspn.years.add(option.html());
            }
            // Elements.html() joins the inner HTML of every script into one string, so the markers
            // can be found in any script.
            String scriptElement = docPage.select("script").html();

            String data = scriptElement.split("__INITIAL_DATA__")[1].split("__REACT_ROOT_ID__")[0].trim();
            // Drop a trailing character after the JSON object, if any
            String lastCharacter = data.substring(data.length() - 1, data.length());
            String jsonData;
            // data is already trimmed, so for "={...};" only the ';' is dropped. A text that ends
            // in '}' is kept whole.
            if (!TextUtils.isEmpty(lastCharacter) && !lastCharacter.equals("}")) {
                jsonData = data.substring(0, data.length() - 1).trim();
            } else {
                jsonData = data.trim();
            }
            // html is set only when the text starts with '='. Otherwise it keeps whatever
            // StanNFCResponse gives it, and the trim below throws if that is null, which makes the
            // method return null.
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
     * Stores the scoreboard JSON from the script containing window.espn.scoreboardData. When no
     * script matches, html keeps its initial value.
     */
    public static ScoreNFCResponse parseScoreboard(String html) {
        ScoreNFCResponse nflResponse = new ScoreNFCResponse();
        try {
            Document docPage = Jsoup.parse(html);
            Elements listScript = docPage.select("script");
            for (Element script : listScript) {
                if (script.html().contains("window.espn.scoreboardData")) {
                    String data = script.html().replace("window.espn.scoreboardData", "");
                    // The text is cut first at ";if" and then at the settings assignment, keeping
                    // what precedes each cut.
                    data = data.split(";if")[0].trim().split(";window.espn.scoreboardSettings")[0];
                    if (data.trim().startsWith("=")) {
                        // The earlier trim leaves no leading whitespace, so using the trimmed
                        // length as the end index removes both the '=' and any trailing
                        // whitespace.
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
