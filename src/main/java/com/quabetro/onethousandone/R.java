package com.quabetro.onethousandone;

public final class R {
    private R() {}
    public static final class array {
        private array() {}
        public static final int names_enemies = 2130903040;
    }
    public static final class color {
        private color() {}
        public static final int black = 2131099681;
        public static final int green = 2131099740;
        public static final int text_view_color = 2131100251;
        public static final int white = 2131100254;
    }
    public static final class dimen {
        private dimen() {}
        public static final int button_call_text_size = 2131165266;
        public static final int card_back_height = 2131165267;
        public static final int card_back_width = 2131165268;
    }
    public static final class drawable {
        private drawable() {}
        public static final int bg_green = 2131230836;
        public static final int c7 = 2131230845;
        public static final int c8 = 2131230846;
        public static final int c9 = 2131230847;
        public static final int ca = 2131230848;
        public static final int cb_green = 2131230849;
        public static final int cj = 2131230850;
        public static final int ck = 2131230851;
        public static final int cq = 2131230852;
        public static final int ct = 2131230853;
        public static final int d7 = 2131230854;
        public static final int d8 = 2131230855;
        public static final int d9 = 2131230856;
        public static final int da = 2131230857;
        public static final int dj = 2131230863;
        public static final int dk = 2131230864;
        public static final int dq = 2131230865;
        public static final int dt = 2131230866;
        public static final int h7 = 2131230867;
        public static final int h8 = 2131230868;
        public static final int h9 = 2131230869;
        public static final int ha = 2131230870;
        public static final int hj = 2131230871;
        public static final int hk = 2131230872;
        public static final int hq = 2131230873;
        public static final int ht = 2131230874;
        public static final int ic_launcher_background = 2131230877;
        public static final int ic_launcher_foreground = 2131230878;
        public static final int s7 = 2131230954;
        public static final int s8 = 2131230955;
        public static final int s9 = 2131230956;
        public static final int sa = 2131230957;
        public static final int sj = 2131230958;
        public static final int sk = 2131230959;
        public static final int sq = 2131230960;
        public static final int st = 2131230961;
    }
    public static final class id {
        private id() {}
        public static final int btnCallClubs = 2131296354;
        public static final int btnCallDiamonds = 2131296355;
        public static final int btnCallHearts = 2131296356;
        public static final int btnCallSpades = 2131296357;
        public static final int btnHowToPlay = 2131296358;
        public static final int btnInfo = 2131296359;
        public static final int btnPlay = 2131296360;
        public static final int ivBackground = 2131296489;
        public static final int ivDeck = 2131296490;
        public static final int ivEnemyOne = 2131296491;
        public static final int ivEnemyThree = 2131296492;
        public static final int ivEnemyTwo = 2131296493;
        public static final int ivPlayerFive = 2131296494;
        public static final int ivPlayerFour = 2131296495;
        public static final int ivPlayerOne = 2131296496;
        public static final int ivPlayerThree = 2131296497;
        public static final int ivPlayerTwo = 2131296498;
        public static final int ivStackFour = 2131296499;
        public static final int ivStackOne = 2131296500;
        public static final int ivStackThree = 2131296501;
        public static final int ivStackTwo = 2131296502;
        public static final int swSortCards = 2131296684;
        public static final int tvCall = 2131296731;
        public static final int tvCurTrumpSuit = 2131296732;
        public static final int tvDeck = 2131296733;
        public static final int tvEnemyOne = 2131296734;
        public static final int tvEnemyThree = 2131296735;
        public static final int tvEnemyTwo = 2131296736;
        public static final int tvPlayer = 2131296737;
        public static final int tvPointsEnemyOne = 2131296738;
        public static final int tvPointsEnemyThree = 2131296739;
        public static final int tvPointsEnemyTwo = 2131296740;
        public static final int tvPointsPlayer = 2131296741;
        public static final int tvStackFour = 2131296742;
        public static final int tvStackOne = 2131296743;
        public static final int tvStackThree = 2131296744;
        public static final int tvStackTwo = 2131296745;
        public static final int tvTitle = 2131296746;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_main = 2131492892;
        public static final int activity_main_menu = 2131492893;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
    }
    public static final class string {
        private string() {}
        public static final int app_info = 2131755036;
        public static final int app_name = 2131755037;
        public static final int button_call_clubs = 2131755045;
        public static final int button_call_diamonds = 2131755046;
        public static final int button_call_hearts = 2131755047;
        public static final int button_call_spades = 2131755048;
        public static final int button_how_to_play = 2131755049;
        public static final int button_info = 2131755050;
        public static final int button_play = 2131755051;
        public static final int deck_count_text = 2131755056;
        public static final int dialog_button_king = 2131755057;
        public static final int dialog_button_no = 2131755058;
        public static final int dialog_button_ok = 2131755059;
        public static final int dialog_button_queen = 2131755060;
        public static final int dialog_button_yes = 2131755061;
        public static final int dialog_text_call_suit_choose_card = 2131755062;
        public static final int dialog_text_game_overview_player = 2131755063;
        public static final int dialog_text_game_overview_question = 2131755064;
        public static final int dialog_text_have_to_fit = 2131755065;
        public static final int dialog_text_how_to_play = 2131755066;
        public static final int dialog_text_not_allowed_to_call = 2131755067;
        public static final int dialog_text_overview_ai = 2131755068;
        public static final int dialog_text_round_overview_player = 2131755069;
        public static final int dialog_text_suit_called = 2131755070;
        public static final int dialog_text_trick_won = 2131755071;
        public static final int dialog_text_won_ai = 2131755072;
        public static final int dialog_text_won_player = 2131755073;
        public static final int dialog_title_call_suit = 2131755074;
        public static final int dialog_title_game_end = 2131755075;
        public static final int dialog_title_how_to_play = 2131755076;
        public static final int dialog_title_info = 2131755077;
        public static final int dialog_title_round_end = 2131755078;
        public static final int dialog_title_suit_was_called = 2131755079;
        public static final int dialog_title_trick = 2131755080;
        public static final int game_timer_name = 2131755086;
        public static final int ivBackground_content_description = 2131755090;
        public static final int ivDeck_content_description = 2131755091;
        public static final int ivEnemyOne_content_description = 2131755092;
        public static final int ivEnemyThree_content_description = 2131755093;
        public static final int ivEnemyTwo_content_description = 2131755094;
        public static final int ivPlayerFive_content_description = 2131755095;
        public static final int ivPlayerFour_content_description = 2131755096;
        public static final int ivPlayerOne_content_description = 2131755097;
        public static final int ivPlayerThree_content_description = 2131755098;
        public static final int ivPlayerTwo_content_description = 2131755099;
        public static final int ivStackFour_content_description = 2131755100;
        public static final int ivStackOne_content_description = 2131755101;
        public static final int ivStackThree_content_description = 2131755102;
        public static final int ivStackTwo_content_description = 2131755103;
        public static final int name_player_directed = 2131755191;
        public static final int name_player_formal = 2131755192;
        public static final int suit_clubs = 2131755200;
        public static final int suit_diamonds = 2131755201;
        public static final int suit_hearts = 2131755202;
        public static final int suit_none = 2131755203;
        public static final int suit_spades = 2131755204;
        public static final int switch_sort_cards = 2131755205;
        public static final int text_call_suit = 2131755206;
        public static final int text_current_trump_suit = 2131755207;
        public static final int text_points = 2131755208;
    }
    public static final class style {
        private style() {}
        public static final int Theme_Onethousandone = 2131821128;
    }
}
