package itc.creciendo.applicationfree;

public final class R {
    public static final class SpinnerAddIds {
        public static final int imgAdd = 2134245377;
        public static final int spinner = 2134245376;
    }
    public static final class abmTemplateButtons {
        public static final int CancelButton = 2131361794;
        public static final int LayoutButtons = 2131361792;
        public static final int OkButton = 2131361793;
    }
    public static final class abm_childIds {
        public static final int LayoutPrincipal = 2131427328;
        public static final int dpDateBirth = 2131427335;
        public static final int fragment_container = 2131427329;
        public static final int image_abm = 2131427330;
        public static final int lblDate = 2131427334;
        public static final int lblOtrosDatos = 2131427338;
        public static final int optFemale = 2131427337;
        public static final int optMale = 2131427336;
        public static final int txtApellido = 2131427332;
        public static final int txtDni = 2131427333;
        public static final int txtGrSanguineo = 2131427341;
        public static final int txtName = 2131427331;
        public static final int txtNroAfiliado = 2131427340;
        public static final int txtObraSocial = 2131427339;
    }
    public static final class abmchildenfermedadIds {
        public static final int LayoutPrincipal = 2131558400;
        public static final int chkFin = 2131558407;
        public static final int dpFechaFin = 2131558408;
        public static final int dpFechaInicio = 2131558405;
        public static final int fragment_container = 2131558401;
        public static final int image = 2131558402;
        public static final int imgAddEnfermedades = 2131558404;
        public static final int spinnerEnfermedades = 2131558403;
        public static final int txtObservaciones = 2131558406;
    }
    public static final class abmhito_activityIds {
        public static final int LayoutPrincipal = 2131755010;
        public static final int dpFecha = 2131755016;
        public static final int fragment_container = 2131755011;
        public static final int ico = 2131755009;
        public static final int image = 2131755012;
        public static final int imageView1 = 2131755008;
        public static final int layout1 = 2131755014;
        public static final int title = 2131755018;
        public static final int txtObservaciones = 2131755017;
        public static final int txtnombre = 2131755015;
        public static final int view1 = 2131755013;
    }
    public static final class abmmedicacion_activityIds {
        public static final int LayoutPrincipal = 2131886080;
        public static final int chkAvisar = 2131886095;
        public static final int dpFechaFin = 2131886094;
        public static final int dpFechaPrimeraToma = 2131886089;
        public static final int fragment_container = 2131886081;
        public static final int ico = 2131886084;
        public static final int image = 2131886082;
        public static final int imageView1 = 2131886083;
        public static final int imgAddMedicacion = 2131886088;
        public static final int layout1 = 2131886086;
        public static final int spinnerMedicacion = 2131886087;
        public static final int title = 2131886096;
        public static final int txtHora = 2131886092;
        public static final int txtHoraPrimeraToma = 2131886090;
        public static final int txtMinutos = 2131886093;
        public static final int txtMinutosPrimeraToma = 2131886091;
        public static final int view1 = 2131886085;
    }
    public static final class abmmedicacion_enfermedadIds {
        public static final int LayoutPrincipal = 2131689472;
        public static final int chkAvisar = 2131689487;
        public static final int dpFechaFin = 2131689486;
        public static final int dpFechaPrimeraToma = 2131689481;
        public static final int fragment_container = 2131689473;
        public static final int ico = 2131689476;
        public static final int image = 2131689474;
        public static final int imageView1 = 2131689475;
        public static final int imgAddMedicacion = 2131689480;
        public static final int layout1 = 2131689478;
        public static final int spinnerMedicacion = 2131689479;
        public static final int title = 2131689488;
        public static final int txtHora = 2131689484;
        public static final int txtHoraPrimeraToma = 2131689482;
        public static final int txtMinutos = 2131689485;
        public static final int txtMinutosPrimeraToma = 2131689483;
        public static final int view1 = 2131689477;
    }
    public static final class abmmedida_activityIds {
        public static final int LayoutPrincipal = 2131951616;
        public static final int dpFecha = 2131951623;
        public static final int fragment_container = 2131951617;
        public static final int ico = 2131951620;
        public static final int image = 2131951618;
        public static final int imageView1 = 2131951619;
        public static final int layout1 = 2131951622;
        public static final int lblAltura = 2131951625;
        public static final int lblCraneo = 2131951629;
        public static final int lblPeso = 2131951627;
        public static final int title = 2131951631;
        public static final int txtAltura = 2131951624;
        public static final int txtCraneo = 2131951628;
        public static final int txtObservaciones = 2131951630;
        public static final int txtPeso = 2131951626;
        public static final int view1 = 2131951621;
    }
    public static final class abmsintoma_activityIds {
        public static final int LayoutPrincipal = 2131820544;
        public static final int dpFecha = 2131820552;
        public static final int fragment_container = 2131820545;
        public static final int ico = 2131820548;
        public static final int image = 2131820546;
        public static final int imageView1 = 2131820547;
        public static final int layout1 = 2131820550;
        public static final int title = 2131820556;
        public static final int txtHora = 2131820553;
        public static final int txtMinutos = 2131820554;
        public static final int txtObservaciones = 2131820555;
        public static final int txtnombre = 2131820551;
        public static final int view1 = 2131820549;
    }
    public static final class abmvacunaIds {
        public static final int LayoutPrincipal = 2132017152;
        public static final int chkAplicada = 2132017165;
        public static final int chkAvisar = 2132017164;
        public static final int dpFechaPrevista = 2132017161;
        public static final int dpFechaReal = 2132017166;
        public static final int fragment_container = 2132017153;
        public static final int ico = 2132017156;
        public static final int image = 2132017154;
        public static final int imageView1 = 2132017155;
        public static final int imgAddVacunas = 2132017160;
        public static final int layout1 = 2132017158;
        public static final int spinnerVacunas = 2132017159;
        public static final int title = 2132017167;
        public static final int txtDose = 2132017162;
        public static final int txtObservaciones = 2132017163;
        public static final int view1 = 2132017157;
    }
    public static final class abmvisita_activityIds {
        public static final int LayoutPrincipal = 2132082688;
        public static final int chkAvisar = 2132082701;
        public static final int dpFecha = 2132082697;
        public static final int fragment_container = 2132082689;
        public static final int ico = 2132082692;
        public static final int image = 2132082690;
        public static final int imageView1 = 2132082691;
        public static final int layout1 = 2132082694;
        public static final int title = 2132082702;
        public static final int txtHora = 2132082698;
        public static final int txtMinutos = 2132082699;
        public static final int txtObservaciones = 2132082700;
        public static final int txtespecialidad = 2132082696;
        public static final int txtnombre = 2132082695;
        public static final int view1 = 2132082693;
    }
    public static final class anim {
        public static final int entrada = 2130968576;
        public static final int escalacion = 2130968577;
        public static final int salida = 2130968578;
    }
    public static final class array {
        public static final int Language = 2131296260;
        public static final int Language_Cod = 2131296261;
        public static final int Longitudes = 2131296262;
        public static final int Longitudes_Cod = 2131296263;
        public static final int enf_opciones = 2131296257;
        public static final int enfermedades = 2131296256;
        public static final int fragments_childenfermedad = 2131296259;
        public static final int fragments_childs = 2131296258;
        public static final int meses = 2131296264;
        public static final int options_menu = 2131296265;
        public static final int percentiles = 2131296266;
        public static final int Pesos = 2131296267;
        public static final int Pesos_Cod = 2131296268;
        public static final int vacunas = 2131296269;
    }
    public static final class attr {
    }
    public static final class caracteristica_activityIds {
        public static final int LayoutPrincipal = 2132148224;
        public static final int ico = 2132148227;
        public static final int image = 2132148225;
        public static final int imageView1 = 2132148226;
        public static final int imgDelete = 2132148233;
        public static final int imgEdit = 2132148234;
        public static final int layout1 = 2132148229;
        public static final int layout2 = 2132148231;
        public static final int layout3 = 2132148237;
        public static final int separator = 2132148232;
        public static final int title = 2132148235;
        public static final int txtAltura = 2132148240;
        public static final int txtComentarios = 2132148243;
        public static final int txtEdad = 2132148230;
        public static final int txtFecha = 2132148238;
        public static final int txtPerimetro = 2132148242;
        public static final int txtPeso = 2132148241;
        public static final int view1 = 2132148228;
        public static final int view2 = 2132148236;
        public static final int view4 = 2132148239;
    }
    public static final class caracteristica_graficosIds {
        public static final int LayoutPrincipal = 2132213760;
        public static final int btnAltura = 2132213768;
        public static final int btnPerimetro = 2132213771;
        public static final int btnPeso = 2132213770;
        public static final int dataChart = 2132213772;
        public static final int ico = 2132213763;
        public static final int image = 2132213761;
        public static final int imageView1 = 2132213764;
        public static final int layout1 = 2132213767;
        public static final int rel_layout = 2132213762;
        public static final int separator = 2132213769;
        public static final int title = 2132213766;
        public static final int view1 = 2132213765;
    }
    public static final class caracteristicasIds {
        public static final int LayoutPrincipal = 2133917696;
        public static final int btnAdd = 2133917703;
        public static final int btnGraph = 2133917704;
        public static final int contenedor_ico = 2133917699;
        public static final int image = 2133917697;
        public static final int imageView1 = 2133917698;
        public static final int imglinea = 2133917700;
        public static final int layout = 2133917702;
        public static final int lista = 2133917701;
        public static final int textTitle = 2133917705;
    }
    public static final class color {
        public static final int celeste = 2131230720;
        public static final int celeste2 = 2131230721;
        public static final int lila = 2131230722;
        public static final int lila2 = 2131230723;
        public static final int naranja = 2131230726;
        public static final int naranja2 = 2131230727;
        public static final int nena = 2131230731;
        public static final int nene = 2131230730;
        public static final int nombre_perfil_nene = 2131230733;
        public static final int pressed_childtabs = 2131230734;
        public static final int rojo = 2131230728;
        public static final int rojo2 = 2131230729;
        public static final int titulo_perfil_nene = 2131230732;
        public static final int verde = 2131230724;
        public static final int verde2 = 2131230725;
    }
    public static final class dialog_askIds {
        public static final int btnCancel = 2132279299;
        public static final int btnOK = 2132279298;
        public static final int imageView1 = 2132279296;
        public static final int textMessage = 2132279297;
    }
    public static final class dialog_inputIds {
        public static final int btnCancel = 2132344834;
        public static final int btnOK = 2132344833;
        public static final int txtNew = 2132344832;
    }
    public static final class dialog_showIds {
        public static final int btnClose = 2132410370;
        public static final int imageView1 = 2132410368;
        public static final int textMessage = 2132410369;
    }
    public static final class drawable {
        public static final int accesscamera = 2130837504;
        public static final int add_black = 2130837505;
        public static final int add_child = 2130837506;
        public static final int altura = 2130837507;
        public static final int altura_trans = 2130837508;
        public static final int androidmarket = 2130837509;
        public static final int area_foto = 2130837510;
        public static final int area_foto3x1 = 2130837511;
        public static final int arrow = 2130837512;
        public static final int back = 2130837513;
        public static final int back_female = 2130837514;
        public static final int back_male = 2130837515;
        public static final int back_neutro = 2130837516;
        public static final int bg_header = 2130837517;
        public static final int bg_header_bitmap = 2130837518;
        public static final int bg_hover_option_enf = 2130837519;
        public static final int bg_item_event_nena = 2130837520;
        public static final int bg_item_event_nene = 2130837521;
        public static final int bg_item_main = 2130837522;
        public static final int bg_option_enf = 2130837523;
        public static final int borrar_nena = 2130837524;
        public static final int borrar_nene = 2130837525;
        public static final int btn_agregar_gris = 2130837526;
        public static final int btn_enfermedad_nena = 2130837527;
        public static final int btn_enfermedad_nene = 2130837528;
        public static final int btn_flecha_derecha = 2130837529;
        public static final int btn_flecha_izquierda = 2130837530;
        public static final int btn_grafico = 2130837531;
        public static final int btn_grafico_trans = 2130837532;
        public static final int btn_grafico_trans_nena = 2130837533;
        public static final int btn_nena_ico = 2130837534;
        public static final int btn_nena_left = 2130837535;
        public static final int btn_nena_left2 = 2130837536;
        public static final int btn_nena_px = 2130837537;
        public static final int btn_nena_right = 2130837538;
        public static final int btn_nene_ico = 2130837539;
        public static final int btn_nene_left = 2130837540;
        public static final int btn_nene_px = 2130837541;
        public static final int btn_nene_right = 2130837542;
        public static final int btnback = 2130837543;
        public static final int btnback2 = 2130837544;
        public static final int btnnext = 2130837545;
        public static final int btnnext2 = 2130837546;
        public static final int button_shape = 2130837547;
        public static final int camera_crop_height = 2130837548;
        public static final int camera_crop_width = 2130837549;
        public static final int camera_pick = 2130837550;
        public static final int caracteristicas_nena = 2130837551;
        public static final int caracteristicas_nena_ico = 2130837552;
        public static final int caracteristicas_nene = 2130837553;
        public static final int caracteristicas_nene_ico = 2130837554;
        public static final int circle_image = 2130837555;
        public static final int close_box_red = 2130837556;
        public static final int config_date = 2130837557;
        public static final int creciendo = 2130837558;
        public static final int creciendo3 = 2130837559;
        public static final int curva = 2130837560;
        public static final int edit = 2130837561;
        public static final int edit_black = 2130837562;
        public static final int editar_nena = 2130837563;
        public static final int editar_nene = 2130837564;
        public static final int editwhite = 2130837565;
        public static final int eliminar_nena = 2130837566;
        public static final int eliminar_nene = 2130837567;
        public static final int enfermedad_nena = 2130837568;
        public static final int enfermedad_nena_ico = 2130837569;
        public static final int enfermedad_nene = 2130837570;
        public static final int enfermedad_nene_ico = 2130837571;
        public static final int error = 2130837572;
        public static final int error2 = 2130837573;
        public static final int etiqueta_nena = 2130837574;
        public static final int etiqueta_nene = 2130837575;
        public static final int etiqueta_nene_center = 2130837576;
        public static final int etiqueta_nene_left = 2130837577;
        public static final int etiqueta_nene_right = 2130837578;
        public static final int exit = 2130837579;
        public static final int flecha = 2130837580;
        public static final int fondo_mes_evento = 2130837581;
        public static final int gplay = 2130837582;
        public static final int gradient = 2130837583;
        public static final int gradient_bg = 2130837584;
        public static final int gradient_bg_female = 2130837585;
        public static final int gradient_bg_hover = 2130837586;
        public static final int gradient_bg_male = 2130837587;
        public static final int graph = 2130837588;
        public static final int hitos_nena = 2130837589;
        public static final int hitos_nena_ico = 2130837590;
        public static final int hitos_nene = 2130837591;
        public static final int hitos_nene_ico = 2130837592;
        public static final int home = 2130837593;
        public static final int ic_action_edit = 2130837594;
        public static final int ic_launcher = 2130837595;
        public static final int ic_menu_chart = 2130837596;
        public static final int icon = 2130837597;
        public static final int icon_warning = 2130837598;
        public static final int iconmenu = 2130837599;
        public static final int image_abm = 2130837600;
        public static final int image_bg = 2130837601;
        public static final int img_graphics = 2130837602;
        public static final int indicator_autocrop = 2130837603;
        public static final int info = 2130837604;
        public static final int item_default = 2130837605;
        public static final int item_hito = 2130837606;
        public static final int item_hito_pressed = 2130837607;
        public static final int item_pressed = 2130837608;
        public static final int item_selected = 2130837609;
        public static final int itemhito_selected = 2130837610;
        public static final int left_shadow = 2130837611;
        public static final int linea_header = 2130837612;
        public static final int linea_nene = 2130837613;
        public static final int list_focused_childtabs = 2130837614;
        public static final int list_selector = 2130837615;
        public static final int list_selector_male = 2130837617;
        public static final int list_selector_female = 2130837616;
        public static final int logo = 2130837618;
        public static final int logo2 = 2130837619;
        public static final int logo5 = 2130837620;
        public static final int logo6 = 2130837621;
        public static final int logo_itc_fondo_blanco = 2130837622;
        public static final int logocarita = 2130837623;
        public static final int logocaritainvertido = 2130837624;
        public static final int logomenu = 2130837625;
        public static final int marco_trans_nena = 2130837626;
        public static final int marco_trans_nene = 2130837627;
        public static final int mas_inicio = 2130837628;
        public static final int mas_nena = 2130837629;
        public static final int mas_nene = 2130837630;
        public static final int mas_nene30 = 2130837631;
        public static final int medialuna_toldo = 2130837632;
        public static final int medidorviniloentero = 2130837633;
        public static final int menu = 2130837634;
        public static final int menu_button = 2130837635;
        public static final int newpicture = 2130837636;
        public static final int pat_nena = 2130837637;
        public static final int pat_nene = 2130837638;
        public static final int pat_neutro = 2130837639;
        public static final int perfil_nena = 2130837640;
        public static final int perfil_nena_ico = 2130837641;
        public static final int perfil_nene = 2130837642;
        public static final int perfil_nene_ico = 2130837643;
        public static final int perimetro = 2130837644;
        public static final int peso = 2130837645;
        public static final int peso_trans = 2130837646;
        public static final int pic_perfil = 2130837647;
        public static final int picture = 2130837648;
        public static final int play = 2130837649;
        public static final int plus = 2130837650;
        public static final int pocoyo = 2130837651;
        public static final int punteada_nena = 2130837652;
        public static final int punteada_nena_vert = 2130837653;
        public static final int punteada_nene = 2130837654;
        public static final int punteada_nene_vert = 2130837655;
        public static final int question = 2130837656;
        public static final int right_shadow = 2130837657;
        public static final int rihanna = 2130837658;
        public static final int rotate_left = 2130837659;
        public static final int rotate_right = 2130837660;
        public static final int save = 2130837661;
        public static final int savelight = 2130837662;
        public static final int selectfromgallery = 2130837663;
        public static final int selector_main = 2130837664;
        public static final int selector_option_enf = 2130837665;
        public static final int slider_back = 2130837666;
        public static final int sombra = 2130837667;
        public static final int sombra_left = 2130837668;
        public static final int sombra_right = 2130837669;
        public static final int sortby_black = 2130837670;
        public static final int sortbysize = 2130837671;
        public static final int sortbysizewhite = 2130837672;
        public static final int style_botones_perfil = 2130837673;
        public static final int style_botones_perfil_nena = 2130837674;
        public static final int style_botones_perfil_nene = 2130837675;
        public static final int style_btn_add_main = 2130837676;
        public static final int style_btn_nena = 2130837677;
        public static final int style_btn_nene = 2130837678;
        public static final int style_btn_radius = 2130837679;
        public static final int style_comun_btn = 2130837680;
        public static final int style_contenedor_radius = 2130837681;
        public static final int system_config_boot = 2130837682;
        public static final int toldo = 2130837683;
        public static final int vacunas_nena = 2130837684;
        public static final int vacunas_nena_ico = 2130837685;
        public static final int vacunas_nene = 2130837686;
        public static final int vacunas_nene_ico = 2130837687;
        public static final int visitas_nena = 2130837688;
        public static final int visitas_nena_ico = 2130837689;
        public static final int visitas_nene = 2130837690;
        public static final int visitas_nene_ico = 2130837691;
        public static final int warning = 2130837692;
    }
    public static final class enfermedad_activityIds {
        public static final int LayoutPrincipal = 2132475904;
        public static final int btnMedicamentos = 2132475924;
        public static final int btnSintomas = 2132475925;
        public static final int btnVisitas = 2132475926;
        public static final int ico = 2132475907;
        public static final int image = 2132475905;
        public static final int imageView1 = 2132475906;
        public static final int imgDelete = 2132475913;
        public static final int imgEdit = 2132475914;
        public static final int layout1 = 2132475909;
        public static final int layout2 = 2132475911;
        public static final int layout3 = 2132475917;
        public static final int separator = 2132475912;
        public static final int title = 2132475915;
        public static final int txtComentarios = 2132475920;
        public static final int txtFechaFin = 2132475922;
        public static final int txtFechaInicio = 2132475918;
        public static final int txtNombreEnfermedad = 2132475910;
        public static final int view1 = 2132475908;
        public static final int view2 = 2132475916;
        public static final int view3 = 2132475919;
        public static final int view4 = 2132475921;
        public static final int view5 = 2132475923;
    }
    public static final class enfermedadesIds {
        public static final int LayoutButton = 2132541446;
        public static final int LayoutPrincipal = 2132541440;
        public static final int btnAdd = 2132541447;
        public static final int contenedor_ico = 2132541443;
        public static final int image = 2132541441;
        public static final int imageView1 = 2132541442;
        public static final int imglinea = 2132541444;
        public static final int lista_enf = 2132541445;
        public static final int textTitle = 2132541448;
    }
    public static final class eventsIds {
        public static final int LayoutHeader = 2132606977;
        public static final int LayoutPrincipal = 2132606976;
        public static final int btnBack = 2132606978;
        public static final int btnNext = 2132606980;
        public static final int lista = 2132606981;
        public static final int txtFecha = 2132606979;
    }
    public static final class headerIds {
        public static final int imgMenu = 2132672512;
        public static final int linea = 2132672513;
        public static final int txtHeader = 2132672514;
    }
    public static final class hito_activityIds {
        public static final int LayoutPrincipal = 2132738048;
        public static final int ico = 2132738051;
        public static final int image = 2132738049;
        public static final int imageView1 = 2132738050;
        public static final int imgDelete = 2132738057;
        public static final int imgEdit = 2132738058;
        public static final int layout1 = 2132738053;
        public static final int layout2 = 2132738055;
        public static final int layout3 = 2132738061;
        public static final int separator = 2132738056;
        public static final int title = 2132738059;
        public static final int txtComentarios = 2132738064;
        public static final int txtFecha = 2132738062;
        public static final int txtHito = 2132738054;
        public static final int view1 = 2132738052;
        public static final int view2 = 2132738060;
        public static final int view4 = 2132738063;
    }
    public static final class hitosIds {
        public static final int LayoutButton = 2132803590;
        public static final int LayoutPrincipal = 2132803584;
        public static final int btnAdd = 2132803591;
        public static final int contenedor_ico = 2132803587;
        public static final int image = 2132803585;
        public static final int imageView1 = 2132803586;
        public static final int imglinea = 2132803588;
        public static final int lista = 2132803589;
        public static final int textTitle = 2132803592;
    }
    public static final class id {
        public static final int LayoutPrincipal = 2131492880;
        public static final int dateSliderButLayout = 2131492875;
        public static final int dateSliderCancelButton = 2131492877;
        public static final int dateSliderOkButton = 2131492876;
        public static final int discard = 2131492872;
        public static final int image = 2131492870;
        public static final int imageView1 = 2131492865;
        public static final int imageView10 = 2131492897;
        public static final int imageView11 = 2131492898;
        public static final int imageView15 = 2131492887;
        public static final int imageView16 = 2131492888;
        public static final int imageView2 = 2131492879;
        public static final int imageView3 = 2131492885;
        public static final int imageView4 = 2131492886;
        public static final int imageView5 = 2131492889;
        public static final int imageView6 = 2131492891;
        public static final int imageView7 = 2131492892;
        public static final int imageView8 = 2131492894;
        public static final int imageView9 = 2131492895;
        public static final int include1 = 2131492866;
        public static final int inicio = 2131492902;
        public static final int iv_icon = 2131492868;
        public static final int linearLayout1 = 2131492878;
        public static final int list_image = 2131492881;
        public static final int logo = 2131492903;
        public static final int radioGroup1 = 2131492864;
        public static final int rotateLeft = 2131492873;
        public static final int rotateRight = 2131492874;
        public static final int save = 2131492871;
        public static final int slidedout_cover = 2131492901;
        public static final int slideout_placeholder = 2131492900;
        public static final int textView1 = 2131492867;
        public static final int textView10 = 2131492899;
        public static final int textView6 = 2131492890;
        public static final int textView8 = 2131492893;
        public static final int textView9 = 2131492896;
        public static final int thumbnail = 2131492882;
        public static final int tv_name = 2131492869;
        public static final int txtAge = 2131492884;
        public static final int txtName = 2131492883;
    }
    public static final class item_enfermedadIds {
        public static final int Item = 2133000192;
        public static final int txtFecha = 2133000194;
        public static final int txtTitulo = 2133000193;
    }
    public static final class item_enfermedadmedicacionIds {
        public static final int Item = 2133065728;
        public static final int txtFecha = 2133065730;
        public static final int txtTitulo = 2133065729;
        public static final int txtfrecuencia = 2133065731;
    }
    public static final class item_evento_Ids {
        public static final int contenedor_ico = 2133131269;
        public static final int imgSeparador = 2133131265;
        public static final int txtExtra = 2133131268;
        public static final int txtFecha = 2133131266;
        public static final int txtPaciente = 2133131267;
        public static final int txtTitulo = 2133131264;
    }
    public static final class item_medidaIds {
        public static final int Image = 2133262342;
        public static final int Item = 2133262336;
        public static final int txtAltura = 2133262339;
        public static final int txtCraneo = 2133262341;
        public static final int txtFecha = 2133262338;
        public static final int txtPeso = 2133262340;
        public static final int txtTitulo = 2133262337;
    }
    public static final class item_neneIds {
        public static final int image = 2132869121;
        public static final int imageContainer = 2132869122;
        public static final int item = 2132869120;
        public static final int txtNombre = 2132869123;
    }
    public static final class item_no_enfIds {
        public static final int btnAdd = 2132934662;
        public static final int imageView2 = 2132934658;
        public static final int item = 2132934656;
        public static final int linea1 = 2132934660;
        public static final int linea2 = 2132934661;
        public static final int lineainferior = 2132934659;
        public static final int lineasuperior = 2132934657;
    }
    public static final class item_sintomaIds {
        public static final int Item = 2133327872;
        public static final int txtContent = 2133327875;
        public static final int txtFecha = 2133327874;
        public static final int txtTitulo = 2133327873;
    }
    public static final class item_vacunaIds {
        public static final int Item = 2133393408;
        public static final int txtFecha = 2133393411;
        public static final int txtNombre = 2133393409;
        public static final int txtObservaciones = 2133393410;
    }
    public static final class itemfotoIds {
        public static final int LayoutPrincipal = 2133196800;
        public static final int image = 2133196802;
        public static final int imageView1 = 2133196806;
        public static final int imageflecha = 2133196805;
        public static final int thumbnail = 2133196801;
        public static final int txtSubTitle = 2133196804;
        public static final int txtTitle = 2133196803;
    }
    public static final class itemvisitaIds {
        public static final int Item = 2133458944;
        public static final int txtContent = 2133458947;
        public static final int txtFecha = 2133458946;
        public static final int txtTitulo = 2133458945;
    }
    public static final class layout {
        public static final int abmbuttons = 2130903040;
        public static final int abmbuttons_nena = 2130903041;
        public static final int abmbuttons_nene = 2130903042;
        public static final int abmbuttons_neutro = 2130903043;
        public static final int abmchild = 2130903044;
        public static final int abmchildenfermedad_nena = 2130903045;
        public static final int abmchildenfermedad_nene = 2130903046;
        public static final int abmenfermedadmedicacion_nena = 2130903047;
        public static final int abmenfermedadmedicacion_nene = 2130903048;
        public static final int abmenfermedadsintoma_nena = 2130903049;
        public static final int abmenfermedadsintoma_nene = 2130903050;
        public static final int abmhito_nena = 2130903051;
        public static final int abmhito_nene = 2130903052;
        public static final int abmmedicacion_nena = 2130903053;
        public static final int abmmedicacion_nene = 2130903054;
        public static final int abmmedida_nena = 2130903055;
        public static final int abmmedida_nene = 2130903056;
        public static final int abmvacuna_nena = 2130903057;
        public static final int abmvacuna_nene = 2130903058;
        public static final int abmvisitas_nena = 2130903059;
        public static final int abmvisitas_nene = 2130903060;
        public static final int aboutactivity = 2130903061;
        public static final int caracteristica_activity_nena = 2130903062;
        public static final int caracteristica_activity_nene = 2130903063;
        public static final int caracteristicas_graficos_nena = 2130903064;
        public static final int caracteristicas_graficos_nene = 2130903065;
        public static final int configuration = 2130903066;
        public static final int crop_selector = 2130903067;
        public static final int cropimage = 2130903068;
        public static final int dialog_ask = 2130903069;
        public static final int dialog_input = 2130903070;
        public static final int dialog_show = 2130903071;
        public static final int dialogbuttons = 2130903072;
        public static final int enfermedad_activity_nena = 2130903073;
        public static final int enfermedad_activity_nene = 2130903074;
        public static final int enfermedades_nena = 2130903075;
        public static final int enfermedades_nene = 2130903076;
        public static final int events = 2130903077;
        public static final int header = 2130903078;
        public static final int help_fragment = 2130903079;
        public static final int hito_activity_nena = 2130903080;
        public static final int hito_activity_nene = 2130903081;
        public static final int hitos_nena = 2130903082;
        public static final int hitos_nene = 2130903083;
        public static final int item_nena = 2130903084;
        public static final int item_nene = 2130903085;
        public static final int item_no_enfer_nena = 2130903086;
        public static final int item_no_enfer_nene = 2130903087;
        public static final int itemenfermedad_nena = 2130903088;
        public static final int itemenfermedad_nene = 2130903089;
        public static final int itemenfermedadmedicacion = 2130903090;
        public static final int itemeventovacuna_nena = 2130903091;
        public static final int itemeventovacuna_nene = 2130903092;
        public static final int itemeventovisita_nena = 2130903093;
        public static final int itemeventovisita_nene = 2130903094;
        public static final int itemfoto_nena = 2130903095;
        public static final int itemfoto_nene = 2130903096;
        public static final int itemmedida = 2130903097;
        public static final int itemsintoma = 2130903098;
        public static final int itemvacuna = 2130903099;
        public static final int itemvisita = 2130903100;
        public static final int list_menu = 2130903101;
        public static final int list_row = 2130903102;
        public static final int listview_separator = 2130903103;
        public static final int lv_separator_nena = 2130903104;
        public static final int lv_separator_nene = 2130903105;
        public static final int main = 2130903106;
        public static final int medicacion_activity_nena = 2130903107;
        public static final int medicacion_activity_nene = 2130903108;
        public static final int medicaciones_enfermedad_nena = 2130903109;
        public static final int medicaciones_enfermedad_nene = 2130903110;
        public static final int medidas_nena = 2130903111;
        public static final int medidas_nene = 2130903112;
        public static final int menu_fragment = 2130903113;
        public static final int opciones_nena = 2130903114;
        public static final int opciones_nene = 2130903115;
        public static final int perfil_nena = 2130903116;
        public static final int perfil_nene = 2130903117;
        public static final int sintoma_activity_nena = 2130903118;
        public static final int sintoma_activity_nene = 2130903119;
        public static final int sintomas_nena = 2130903120;
        public static final int sintomas_nene = 2130903121;
        public static final int slideout = 2130903122;
        public static final int sombra = 2130903123;
        public static final int sombra_botones = 2130903124;
        public static final int spinner_add = 2130903125;
        public static final int splashscreen = 2130903126;
        public static final int tab_charts = 2130903127;
        public static final int vacuna_activity_nena = 2130903128;
        public static final int vacuna_activity_nene = 2130903129;
        public static final int vacunas_nena = 2130903130;
        public static final int vacunas_nene = 2130903131;
        public static final int visitas_activity_nena = 2130903132;
        public static final int visitas_activity_nene = 2130903133;
        public static final int visitas_nena = 2130903134;
        public static final int visitas_nene = 2130903135;
    }
    public static final class listmenuIds {
        public static final int list_image = 2133524480;
        public static final int txtName = 2133524481;
    }
    public static final class listviewSeparatorIds {
        public static final int txtCount = 2133590017;
        public static final int txtMes = 2133590016;
    }
    public static final class mainIds {
        public static final int AddButton = 2133721092;
        public static final int Layout = 2133721089;
        public static final int LayoutButton = 2133721091;
        public static final int LayoutList = 2133721090;
        public static final int LayoutPrincipal = 2133721088;
    }
    public static final class medicacion_enfermedad_activityIds {
        public static final int LayoutPrincipal = 2133786624;
        public static final int ico = 2133786627;
        public static final int image = 2133786625;
        public static final int imageView1 = 2133786626;
        public static final int imgDelete = 2133786633;
        public static final int imgEdit = 2133786634;
        public static final int layout1 = 2133786629;
        public static final int layout2 = 2133786631;
        public static final int layout3 = 2133786637;
        public static final int separator = 2133786632;
        public static final int title = 2133786635;
        public static final int txtFechaFin = 2133786642;
        public static final int txtFechaPrimeraToma = 2133786638;
        public static final int txtFrecuancia = 2133786644;
        public static final int txtHoraPrimeraToma = 2133786640;
        public static final int txtMedicacionNombre = 2133786630;
        public static final int view1 = 2133786628;
        public static final int view2 = 2133786636;
        public static final int view3 = 2133786639;
        public static final int view4 = 2133786641;
        public static final int view5 = 2133786643;
    }
    public static final class medicaciones_enfermedadesIds {
        public static final int LayoutButton = 2133852166;
        public static final int LayoutPrincipal = 2133852160;
        public static final int btnAdd = 2133852167;
        public static final int contenedor_ico = 2133852163;
        public static final int image = 2133852161;
        public static final int imageView1 = 2133852162;
        public static final int imglinea = 2133852164;
        public static final int lista = 2133852165;
        public static final int textTitle = 2133852168;
    }
    public static final class menu_fragmentIds {
        public static final int lista = 2133983232;
    }
    public static final class perfilIds {
        public static final int LayoutPrincipal = 2131623940;
        public static final int ico = 2131623936;
        public static final int image_abm = 2131623941;
        public static final int imgDelete = 2131623945;
        public static final int imgEdit = 2131623946;
        public static final int layout1 = 2131623938;
        public static final int layout2 = 2131623943;
        public static final int layout3 = 2131623948;
        public static final int separator = 2131623944;
        public static final int title = 2131623939;
        public static final int txtDNI = 2131623949;
        public static final int txtFechaNacimiento = 2131623951;
        public static final int txtGrSanguineo = 2131623955;
        public static final int txtNombre = 2131623942;
        public static final int txtNroAfiliado = 2131623954;
        public static final int txtObraSocial = 2131623953;
        public static final int view1 = 2131623937;
        public static final int view2 = 2131623947;
        public static final int view3 = 2131623950;
        public static final int view4 = 2131623952;
    }
    public static final class perfilneneIds {
        public static final int LayoutPrincipal = 2134048768;
        public static final int btnCaracteristicas = 2134048774;
        public static final int btnEnfermedades = 2134048771;
        public static final int btnHitos = 2134048775;
        public static final int btnPerfil = 2134048770;
        public static final int btnVacunas = 2134048772;
        public static final int btnVisitas = 2134048773;
        public static final int image = 2134048769;
    }
    public static final class separatorIds {
        public static final int layout = 2133655552;
        public static final int texto = 2133655553;
    }
    public static final class sintoma_activityIds {
        public static final int LayoutPrincipal = 2134114304;
        public static final int ico = 2134114307;
        public static final int image = 2134114305;
        public static final int imageView1 = 2134114306;
        public static final int imgDelete = 2134114313;
        public static final int imgEdit = 2134114314;
        public static final int layout1 = 2134114309;
        public static final int layout2 = 2134114311;
        public static final int layout3 = 2134114317;
        public static final int separator = 2134114312;
        public static final int title = 2134114315;
        public static final int txtComentarios = 2134114322;
        public static final int txtFecha = 2134114318;
        public static final int txtHora = 2134114320;
        public static final int txtSintoma = 2134114310;
        public static final int view1 = 2134114308;
        public static final int view2 = 2134114316;
        public static final int view3 = 2134114319;
        public static final int view4 = 2134114321;
    }
    public static final class sintomasIds {
        public static final int LayoutButton = 2134179846;
        public static final int LayoutPrincipal = 2134179840;
        public static final int btnAdd = 2134179847;
        public static final int contenedor_ico = 2134179843;
        public static final int image = 2134179841;
        public static final int imageView1 = 2134179842;
        public static final int imglinea = 2134179844;
        public static final int lista = 2134179845;
        public static final int textTitle = 2134179848;
    }
    public static final class string {
        public static final int ADDING_CALENDAR = 2131099719;
        public static final int ADD_CHILD = 2131099761;
        public static final int ADD_TO_CALENDAR = 2131099718;
        public static final int AGREGANDO = 2131099711;
        public static final int AGREGAR = 2131099698;
        public static final int AGREGAR_MAYUS = 2131099765;
        public static final int AND = 2131099689;
        public static final int APPLICATION_VAC = 2131099755;
        public static final int Appointment = 2131099733;
        public static final int Back = 2131099795;
        public static final int CALIFICAR_APLICACION = 2131099786;
        public static final int CANCELAR = 2131099680;
        public static final int CARACTERISTICA = 2131099781;
        public static final int CARACTERISTICAS = 2131099782;
        public static final int CARACTERISTICAS_MAY = 2131099783;
        public static final int CARACTERISTICA_MAY = 2131099784;
        public static final int CHILDRENS = 2131099742;
        public static final int CLOSE = 2131099681;
        public static final int COMENTARIOS = 2131099708;
        public static final int COMPLETED = 2131099735;
        public static final int CONFIGURATION = 2131099759;
        public static final int DATE = 2131099726;
        public static final int DAY = 2131099694;
        public static final int DAYS = 2131099695;
        public static final int DOSE = 2131099749;
        public static final int EDAD = 2131099692;
        public static final int ELIMINAR = 2131099683;
        public static final int ELIMINAR_REGISTRO = 2131099725;
        public static final int ENFERMEDAD = 2131099706;
        public static final int ENFERMEDADES = 2131099762;
        public static final int ENFERMEDADES_MAY = 2131099770;
        public static final int ENFERMEDAD_MAY = 2131099769;
        public static final int ENF_FINALIZADA = 2131099710;
        public static final int FECHA_FIN = 2131099709;
        public static final int FECHA_INICIO = 2131099707;
        public static final int FECHA_PRIMERA_TOMA = 2131099714;
        public static final int FRECUENCIA = 2131099716;
        public static final int FRECUENCIA_CADA = 2131099724;
        public static final int FRECUENCIA_TITLE = 2131099717;
        public static final int FROM = 2131099721;
        public static final int GOTVACCINATED = 2131099750;
        public static final int GottenVaccines = 2131099743;
        public static final int HITO = 2131099741;
        public static final int HITOS = 2131099764;
        public static final int HITOS_MAY = 2131099776;
        public static final int HITO_MAY = 2131099777;
        public static final int HORA_PRIMERA_TOMA = 2131099715;
        public static final int HOUR = 2131099727;
        public static final int HOURS = 2131099723;
        public static final int IDIOMA = 2131099699;
        public static final int LOAD_CHILDS = 2131099756;
        public static final int MEDICACION = 2131099704;
        public static final int MEDICACIONES_MAY = 2131099778;
        public static final int MEDICACION_MAY = 2131099772;
        public static final int MODIFICAR = 2131099682;
        public static final int MONTH = 2131099691;
        public static final int MONTHS = 2131099693;
        public static final int MSG_SIN_MEDIDAS = 2131099754;
        public static final int MSG_VERSION_FREE = 2131099760;
        public static final int Medida = 2131099702;
        public static final int Msg_Not_Internet = 2131099757;
        public static final int NAME = 2131099731;
        public static final int NO = 2131099679;
        public static final int NO_DATA = 2131099697;
        public static final int PENDING = 2131099734;
        public static final int PERFIL = 2131099766;
        public static final int PERSONAL_INFORMATION = 2131099696;
        public static final int PendingVaccines = 2131099744;
        public static final int Percentiles = 2131099700;
        public static final int Peso = 2131099701;
        public static final int Purchase = 2131099794;
        public static final int Question_CalificarAplicacion = 2131099787;
        public static final int Question_Sure = 2131099684;
        public static final int REALDATE = 2131099752;
        public static final int REG_ELIMINADO = 2131099713;
        public static final int REG_GUARDADO = 2131099712;
        public static final int SCHEDULED = 2131099746;
        public static final int SCHEDULEDDATE = 2131099747;
        public static final int SEL_PHOTO_GALERY = 2131099685;
        public static final int SI = 2131099678;
        public static final int SINTOMA = 2131099728;
        public static final int SINTOMAS = 2131099705;
        public static final int SINTOMAS_MAY = 2131099779;
        public static final int SINTOMA_MAY = 2131099780;
        public static final int SPECIALITY = 2131099732;
        public static final int TAKE_MEDICATION = 2131099720;
        public static final int TAKE_PHOTO = 2131099686;
        public static final int TITLE = 2131099753;
        public static final int TITLE_ALTURA = 2131099739;
        public static final int TITLE_MEDIDAS = 2131099737;
        public static final int TITLE_MEDIDA_CRANEO = 2131099740;
        public static final int TITLE_PESO = 2131099738;
        public static final int TITLE_PHOTO = 2131099687;
        public static final int TO = 2131099722;
        public static final int VACCINATIONDATE = 2131099748;
        public static final int VACCINE = 2131099745;
        public static final int VACUNAS = 2131099763;
        public static final int VACUNAS_MAY = 2131099774;
        public static final int VACUNA_MAY = 2131099775;
        public static final int VISITAS_MEDICO = 2131099703;
        public static final int VISITAS_MEDICO_MAY = 2131099773;
        public static final int VISITA_MEDICA = 2131099758;
        public static final int VISITA_MEDICA_MAY = 2131099771;
        public static final int Warning = 2131099730;
        public static final int Warning_Field_Dose = 2131099751;
        public static final int Warning_Field_Name = 2131099736;
        public static final int Warning_Field_Symptom = 2131099729;
        public static final int YEAR = 2131099688;
        public static final int YEARS = 2131099690;
        public static final int abmChildMedida_AtLeastOne = 2131099788;
        public static final int abm_base_btnCancel = 2131099657;
        public static final int abm_base_btnOK = 2131099656;
        public static final int abm_base_tiltle_add_child = 2131099659;
        public static final int abm_base_tiltle_upd_child = 2131099658;
        public static final int abm_child_lblDate = 2131099652;
        public static final int abm_child_lblOtrosDatos = 2131099661;
        public static final int abm_child_lblSex = 2131099653;
        public static final int abm_child_optFemale = 2131099654;
        public static final int abm_child_optMale = 2131099655;
        public static final int abm_child_txtApellido = 2131099651;
        public static final int abm_child_txtDni = 2131099660;
        public static final int abm_child_txtGrSanguineo = 2131099664;
        public static final int abm_child_txtName = 2131099650;
        public static final int abm_child_txtNroAfiliado = 2131099663;
        public static final int abm_child_txtObraSocial = 2131099662;
        public static final int abmchild_needName = 2131099671;
        public static final int about_itc_text = 2131099792;
        public static final int app_name = 2131099649;
        public static final int ask_purchase = 2131099793;
        public static final int btn_alertdialogs = 2131099667;
        public static final int choose_Option = 2131099665;
        public static final int date_alert = 2131099673;
        public static final int date_exceedAlert = 2131099674;
        public static final int hello = 2131099648;
        public static final int input_needText = 2131099672;
        public static final int item_no_enf_linea1 = 2131099767;
        public static final int item_no_enf_linea2 = 2131099768;
        public static final int lnk_about_contact = 2131099790;
        public static final int lnk_about_support = 2131099791;
        public static final int lnk_about_web = 2131099789;
        public static final int process_failure = 2131099670;
        public static final int progress_working_text = 2131099669;
        public static final int progress_working_title = 2131099668;
        public static final int textHeader = 2131099785;
        public static final int time_format = 2131099677;
        public static final int title_alertdialogs = 2131099666;
        public static final int warning_Measures = 2131099675;
        public static final int warning_dateMeasures = 2131099676;
    }
    public static final class style {
        public static final int ButtonAddMain = 2131165186;
        public static final int ButtonNeutro = 2131165187;
        public static final int ButtonText = 2131165184;
        public static final int ButtonText15 = 2131165185;
    }
    public static final class vacuna_activityIds {
        public static final int LayoutPrincipal = 2134310912;
        public static final int ico = 2134310915;
        public static final int image = 2134310913;
        public static final int imageView1 = 2134310914;
        public static final int imgDelete = 2134310921;
        public static final int imgEdit = 2134310922;
        public static final int layout1 = 2134310917;
        public static final int layout2 = 2134310919;
        public static final int layout3 = 2134310925;
        public static final int separator = 2134310920;
        public static final int title = 2134310923;
        public static final int txtComentarios = 2134310932;
        public static final int txtDosis = 2134310928;
        public static final int txtFechaPrevista = 2134310926;
        public static final int txtFechaReal = 2134310930;
        public static final int txtVacunaNombre = 2134310918;
        public static final int view1 = 2134310916;
        public static final int view2 = 2134310924;
        public static final int view3 = 2134310927;
        public static final int view4 = 2134310929;
        public static final int view5 = 2134310931;
    }
    public static final class vacunasIds {
        public static final int LayoutButton = 2134376454;
        public static final int LayoutPrincipal = 2134376448;
        public static final int btnAdd = 2134376455;
        public static final int contenedor_ico = 2134376451;
        public static final int image = 2134376449;
        public static final int imageView1 = 2134376450;
        public static final int imglinea = 2134376452;
        public static final int lista = 2134376453;
        public static final int textTitle = 2134376456;
    }
    public static final class visita_activityIds {
        public static final int LayoutPrincipal = 2134441984;
        public static final int ico = 2134441987;
        public static final int image = 2134441985;
        public static final int imageView1 = 2134441986;
        public static final int imgDelete = 2134441993;
        public static final int imgEdit = 2134441994;
        public static final int layout1 = 2134441989;
        public static final int layout2 = 2134441991;
        public static final int layout3 = 2134441997;
        public static final int separator = 2134441992;
        public static final int title = 2134441995;
        public static final int txtComentarios = 2134442002;
        public static final int txtEspecialidad = 2134442000;
        public static final int txtEspecialista = 2134441990;
        public static final int txtFecha = 2134441998;
        public static final int view1 = 2134441988;
        public static final int view2 = 2134441996;
        public static final int view3 = 2134441999;
        public static final int view4 = 2134442001;
    }
    public static final class visitasIds {
        public static final int LayoutButton = 2134507526;
        public static final int LayoutPrincipal = 2134507520;
        public static final int btnAdd = 2134507527;
        public static final int contenedor_ico = 2134507523;
        public static final int image = 2134507521;
        public static final int imageView1 = 2134507522;
        public static final int imglinea = 2134507524;
        public static final int lista = 2134507525;
        public static final int textTitle = 2134507528;
    }
    public static final class xml {
        public static final int configuration_app = 2131034112;
    }
}
