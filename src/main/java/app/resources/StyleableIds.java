/*
 * Holds fixed integer data and no behaviour: 391 named int constants whose values all lie between
 * 0 and 123, followed by int arrays of much larger values. No method reads, combines or checks any
 * of these fields. Other code reads them directly. The scalar fields are compile-time constants
 * and are copied into the classes that use them. The arrays are built once when this class is
 * initialized and are then shared by every reader. Every non-empty array lists distinct values in
 * strictly ascending order, and several arrays repeat whole runs, or the entire contents, of
 * others.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one. An instance would carry no state, because every field is static.
 */
public final class StyleableIds {
    /**
     * Each static final int with a literal initializer is a compile-time constant. javac copies
     * its value into any class that reads it. Changing a number here therefore needs those readers
     * recompiled as well, or they keep the old value. Reading one of these fields also does not
     * trigger this class's initialization.
     */
    public static final int attrId1 = 8;
    /**
     * From attrId2 through attrId26 the values climb by one, from 54 to 78, so across that stretch
     * attrIdN equals N plus 52. For example, attrId10 is 62.
     */
    public static final int attrId2 = 54;
    public static final int attrId3 = 55;
    public static final int attrId4 = 56;
    public static final int attrId5 = 57;
    public static final int attrId6 = 58;
    public static final int attrId7 = 59;
    public static final int attrId8 = 60;
    public static final int attrId9 = 61;
    public static final int attrId10 = 62;
    public static final int attrId11 = 63;
    public static final int attrId12 = 64;
    public static final int attrId13 = 65;
    public static final int attrId14 = 66;
    public static final int attrId15 = 67;
    public static final int attrId16 = 68;
    public static final int attrId17 = 69;
    public static final int attrId18 = 70;
    public static final int attrId19 = 71;
    public static final int attrId20 = 72;
    public static final int attrId21 = 73;
    public static final int attrId22 = 74;
    public static final int attrId23 = 75;
    public static final int attrId24 = 76;
    public static final int attrId25 = 77;
    public static final int attrId26 = 78;
    /**
     * The value 14 breaks the run and also appears as attrId79 and attrId184. Values are not
     * unique across the class. A switch that used two of these names as case labels would fail to
     * compile with a duplicate label.
     */
    public static final int attrId27 = 14;
    /**
     * The count picks up at 79, one past attrId26's 78, and rises by one through attrId51 at 102,
     * so here attrIdN equals N plus 51.
     */
    public static final int attrId28 = 79;
    public static final int attrId29 = 80;
    public static final int attrId30 = 81;
    public static final int attrId31 = 82;
    public static final int attrId32 = 83;
    public static final int attrId33 = 84;
    public static final int attrId34 = 85;
    public static final int attrId35 = 86;
    public static final int attrId36 = 87;
    public static final int attrId37 = 88;
    public static final int attrId38 = 89;
    public static final int attrId39 = 90;
    public static final int attrId40 = 91;
    public static final int attrId41 = 92;
    public static final int attrId42 = 93;
    public static final int attrId43 = 94;
    public static final int attrId44 = 95;
    public static final int attrId45 = 96;
    public static final int attrId46 = 97;
    public static final int attrId47 = 98;
    public static final int attrId48 = 99;
    public static final int attrId49 = 100;
    public static final int attrId50 = 101;
    public static final int attrId51 = 102;
    /**
     * The value 103 is skipped here, and 104 is used instead. The next field, attrId53, jumps back
     * to 13 before the climb resumes at 105.
     */
    public static final int attrId52 = 104;
    public static final int attrId53 = 13;
    public static final int attrId54 = 105;
    public static final int attrId55 = 106;
    public static final int attrId56 = 107;
    public static final int attrId57 = 108;
    public static final int attrId58 = 109;
    /**
     * The values skip 110 here and skip 115 four fields later. The stretch ends at attrId70 with
     * 123, the largest scalar value anywhere in the class.
     */
    public static final int attrId59 = 111;
    public static final int attrId60 = 112;
    public static final int attrId61 = 113;
    public static final int attrId62 = 114;
    public static final int attrId63 = 116;
    public static final int attrId64 = 117;
    public static final int attrId65 = 118;
    public static final int attrId66 = 119;
    public static final int attrId67 = 120;
    public static final int attrId68 = 121;
    public static final int attrId69 = 122;
    public static final int attrId70 = 123;
    /**
     * The numbering restarts at zero. attrId71 through attrId77 hold 0 to 6, and then the sequence
     * jumps straight to 16.
     */
    public static final int attrId71 = 0;
    public static final int attrId72 = 1;
    public static final int attrId73 = 2;
    public static final int attrId74 = 3;
    public static final int attrId75 = 4;
    public static final int attrId76 = 5;
    public static final int attrId77 = 6;
    /**
     * attrId78 and attrId81 both hold 16. attrId79 through attrId84 then run 14 to 19 without
     * gaps, so 16 occurs twice in this stretch.
     */
    public static final int attrId78 = 16;
    public static final int attrId79 = 14;
    public static final int attrId80 = 15;
    public static final int attrId81 = 16;
    public static final int attrId82 = 17;
    public static final int attrId83 = 18;
    public static final int attrId84 = 19;
    /**
     * attrId85 to attrId88 hold 22, 25, 26 and 27, leaving 23 and 24 unused in this stretch.
     */
    public static final int attrId85 = 22;
    public static final int attrId86 = 25;
    public static final int attrId87 = 26;
    public static final int attrId88 = 27;
    /**
     * attrId89 through attrId103 climb by one from 34 to 48: fifteen fields, fifteen values.
     */
    public static final int attrId89 = 34;
    public static final int attrId90 = 35;
    public static final int attrId91 = 36;
    public static final int attrId92 = 37;
    public static final int attrId93 = 38;
    public static final int attrId94 = 39;
    public static final int attrId95 = 40;
    public static final int attrId96 = 41;
    public static final int attrId97 = 42;
    public static final int attrId98 = 43;
    public static final int attrId99 = 44;
    public static final int attrId100 = 45;
    public static final int attrId101 = 46;
    public static final int attrId102 = 47;
    public static final int attrId103 = 48;
    /**
     * Here the value 15 sits out of order. attrId105 through attrId129 then run 49 to 73, and from
     * attrId110 on they repeat the values 54 to 73 already held by attrId2 through attrId21.
     */
    public static final int attrId104 = 15;
    public static final int attrId105 = 49;
    public static final int attrId106 = 50;
    public static final int attrId107 = 51;
    public static final int attrId108 = 52;
    public static final int attrId109 = 53;
    public static final int attrId110 = 54;
    public static final int attrId111 = 55;
    public static final int attrId112 = 56;
    public static final int attrId113 = 57;
    public static final int attrId114 = 58;
    public static final int attrId115 = 59;
    public static final int attrId116 = 60;
    public static final int attrId117 = 61;
    public static final int attrId118 = 62;
    public static final int attrId119 = 63;
    public static final int attrId120 = 64;
    public static final int attrId121 = 65;
    public static final int attrId122 = 66;
    public static final int attrId123 = 67;
    public static final int attrId124 = 68;
    public static final int attrId125 = 69;
    public static final int attrId126 = 70;
    public static final int attrId127 = 71;
    public static final int attrId128 = 72;
    public static final int attrId129 = 73;
    /**
     * Here 18 sits out of order. attrId131 through attrId155 continue the climb from 74 to 98, so
     * the span of 25 values matches the span of 25 names.
     */
    public static final int attrId130 = 18;
    public static final int attrId131 = 74;
    public static final int attrId132 = 75;
    public static final int attrId133 = 76;
    public static final int attrId134 = 77;
    public static final int attrId135 = 78;
    public static final int attrId136 = 79;
    public static final int attrId137 = 80;
    public static final int attrId138 = 81;
    public static final int attrId139 = 82;
    public static final int attrId140 = 83;
    public static final int attrId141 = 84;
    public static final int attrId142 = 85;
    public static final int attrId143 = 86;
    public static final int attrId144 = 87;
    public static final int attrId145 = 88;
    public static final int attrId146 = 89;
    public static final int attrId147 = 90;
    public static final int attrId148 = 91;
    public static final int attrId149 = 92;
    public static final int attrId150 = 93;
    public static final int attrId151 = 94;
    public static final int attrId152 = 95;
    public static final int attrId153 = 96;
    public static final int attrId154 = 97;
    public static final int attrId155 = 98;
    /**
     * The value 20 interrupts the run once more. attrId157 through attrId172 then go from 99 to
     * 114 in steps of one.
     */
    public static final int attrId156 = 20;
    public static final int attrId157 = 99;
    public static final int attrId158 = 100;
    public static final int attrId159 = 101;
    public static final int attrId160 = 102;
    public static final int attrId161 = 103;
    public static final int attrId162 = 104;
    public static final int attrId163 = 105;
    public static final int attrId164 = 106;
    public static final int attrId165 = 107;
    public static final int attrId166 = 108;
    public static final int attrId167 = 109;
    public static final int attrId168 = 110;
    public static final int attrId169 = 111;
    public static final int attrId170 = 112;
    public static final int attrId171 = 113;
    public static final int attrId172 = 114;
    /**
     * Numbering restarts at zero again. attrId173 to attrId178 hold 0 to 5, attrId179 jumps to 19,
     * and attrId180 to attrId182 return to 6, 7 and 8 before a jump to 13 leaves 9 to 12 unused.
     */
    public static final int attrId173 = 0;
    public static final int attrId174 = 1;
    public static final int attrId175 = 2;
    public static final int attrId176 = 3;
    public static final int attrId177 = 4;
    public static final int attrId178 = 5;
    public static final int attrId179 = 19;
    public static final int attrId180 = 6;
    public static final int attrId181 = 7;
    public static final int attrId182 = 8;
    /**
     * attrId183 through attrId196 climb from 13 to 26. The value 27 is skipped, and attrId197
     * through attrId203 continue at 28 to 34.
     */
    public static final int attrId183 = 13;
    public static final int attrId184 = 14;
    public static final int attrId185 = 15;
    public static final int attrId186 = 16;
    public static final int attrId187 = 17;
    public static final int attrId188 = 18;
    public static final int attrId189 = 19;
    public static final int attrId190 = 20;
    public static final int attrId191 = 21;
    public static final int attrId192 = 22;
    public static final int attrId193 = 23;
    public static final int attrId194 = 24;
    public static final int attrId195 = 25;
    public static final int attrId196 = 26;
    public static final int attrId197 = 28;
    public static final int attrId198 = 29;
    public static final int attrId199 = 30;
    public static final int attrId200 = 31;
    public static final int attrId201 = 32;
    public static final int attrId202 = 33;
    public static final int attrId203 = 34;
    /**
     * Here 54 is followed by an out-of-order 22 in attrId205. attrId206 to attrId211 resume at 55
     * to 60, and attrId212 skips 61 to 63 to start a climb from 64 to 82 that ends at attrId230.
     */
    public static final int attrId204 = 54;
    public static final int attrId205 = 22;
    public static final int attrId206 = 55;
    public static final int attrId207 = 56;
    public static final int attrId208 = 57;
    public static final int attrId209 = 58;
    public static final int attrId210 = 59;
    public static final int attrId211 = 60;
    public static final int attrId212 = 64;
    public static final int attrId213 = 65;
    public static final int attrId214 = 66;
    public static final int attrId215 = 67;
    public static final int attrId216 = 68;
    public static final int attrId217 = 69;
    public static final int attrId218 = 70;
    public static final int attrId219 = 71;
    public static final int attrId220 = 72;
    public static final int attrId221 = 73;
    public static final int attrId222 = 74;
    public static final int attrId223 = 75;
    public static final int attrId224 = 76;
    public static final int attrId225 = 77;
    public static final int attrId226 = 78;
    public static final int attrId227 = 79;
    public static final int attrId228 = 80;
    public static final int attrId229 = 81;
    public static final int attrId230 = 82;
    /**
     * The value 21 sits out of order, and gaps follow. attrId232 is 83, attrId233 is 85, attrId234
     * to attrId239 run 87 to 92, attrId240 to attrId244 run 94 to 98, and attrId245 to attrId252
     * run 100 to 107.
     */
    public static final int attrId231 = 21;
    public static final int attrId232 = 83;
    public static final int attrId233 = 85;
    public static final int attrId234 = 87;
    public static final int attrId235 = 88;
    public static final int attrId236 = 89;
    public static final int attrId237 = 90;
    public static final int attrId238 = 91;
    public static final int attrId239 = 92;
    public static final int attrId240 = 94;
    public static final int attrId241 = 95;
    public static final int attrId242 = 96;
    public static final int attrId243 = 97;
    public static final int attrId244 = 98;
    public static final int attrId245 = 100;
    public static final int attrId246 = 101;
    public static final int attrId247 = 102;
    public static final int attrId248 = 103;
    public static final int attrId249 = 104;
    public static final int attrId250 = 105;
    public static final int attrId251 = 106;
    public static final int attrId252 = 107;
    /**
     * In this stretch attrId256 and attrId263 both hold 24, because attrId257 to attrId263 count
     * up from 18 after 24 has already appeared. attrId264 and attrId265 then hold 27 and 28.
     */
    public static final int attrId253 = 15;
    public static final int attrId254 = 16;
    public static final int attrId255 = 17;
    public static final int attrId256 = 24;
    public static final int attrId257 = 18;
    public static final int attrId258 = 19;
    public static final int attrId259 = 20;
    public static final int attrId260 = 21;
    public static final int attrId261 = 22;
    public static final int attrId262 = 23;
    public static final int attrId263 = 24;
    public static final int attrId264 = 27;
    public static final int attrId265 = 28;
    /**
     * Numbering restarts at zero. attrId266 through attrId276 hold 0 to 10, and attrId277 jumps to
     * 23.
     */
    public static final int attrId266 = 0;
    public static final int attrId267 = 1;
    public static final int attrId268 = 2;
    public static final int attrId269 = 3;
    public static final int attrId270 = 4;
    public static final int attrId271 = 5;
    public static final int attrId272 = 6;
    public static final int attrId273 = 7;
    public static final int attrId274 = 8;
    public static final int attrId275 = 9;
    public static final int attrId276 = 10;
    public static final int attrId277 = 23;
    /**
     * Another restart at zero gives 0 to 13 for attrId278 through attrId291. Then comes a lone 25,
     * then 15 to 19 with 14 skipped, and then 22 to 34 for attrId298 through attrId310.
     */
    public static final int attrId278 = 0;
    public static final int attrId279 = 1;
    public static final int attrId280 = 2;
    public static final int attrId281 = 3;
    public static final int attrId282 = 4;
    public static final int attrId283 = 5;
    public static final int attrId284 = 6;
    public static final int attrId285 = 7;
    public static final int attrId286 = 8;
    public static final int attrId287 = 9;
    public static final int attrId288 = 10;
    public static final int attrId289 = 11;
    public static final int attrId290 = 12;
    public static final int attrId291 = 13;
    public static final int attrId292 = 25;
    public static final int attrId293 = 15;
    public static final int attrId294 = 16;
    public static final int attrId295 = 17;
    public static final int attrId296 = 18;
    public static final int attrId297 = 19;
    public static final int attrId298 = 22;
    public static final int attrId299 = 23;
    public static final int attrId300 = 24;
    public static final int attrId301 = 25;
    public static final int attrId302 = 26;
    public static final int attrId303 = 27;
    public static final int attrId304 = 28;
    public static final int attrId305 = 29;
    public static final int attrId306 = 30;
    public static final int attrId307 = 31;
    public static final int attrId308 = 32;
    public static final int attrId309 = 33;
    public static final int attrId310 = 34;
    /**
     * attrId311 to attrId317 run 38 to 44, attrId318 drops to 28, and attrId319 to attrId330
     * continue from 45 to 56. After that, 57 to 59 and 63 are skipped, attrId340 is 71 after 70 is
     * skipped, and attrId341 falls to 17.
     */
    public static final int attrId311 = 38;
    public static final int attrId312 = 39;
    public static final int attrId313 = 40;
    public static final int attrId314 = 41;
    public static final int attrId315 = 42;
    public static final int attrId316 = 43;
    public static final int attrId317 = 44;
    public static final int attrId318 = 28;
    public static final int attrId319 = 45;
    public static final int attrId320 = 46;
    public static final int attrId321 = 47;
    public static final int attrId322 = 48;
    public static final int attrId323 = 49;
    public static final int attrId324 = 50;
    public static final int attrId325 = 51;
    public static final int attrId326 = 52;
    public static final int attrId327 = 53;
    public static final int attrId328 = 54;
    public static final int attrId329 = 55;
    public static final int attrId330 = 56;
    public static final int attrId331 = 60;
    public static final int attrId332 = 61;
    public static final int attrId333 = 62;
    public static final int attrId334 = 64;
    public static final int attrId335 = 65;
    public static final int attrId336 = 66;
    public static final int attrId337 = 67;
    public static final int attrId338 = 68;
    public static final int attrId339 = 69;
    public static final int attrId340 = 71;
    public static final int attrId341 = 17;
    /**
     * From here the stretches are short and each restarts at zero. attrId342 to attrId351 hold 0
     * to 9, and attrId352 and attrId353 hold 0 and 1. attrId354 is 33, attrId355 to attrId358 hold
     * 0, 1, 3 and 4, and attrId359 and attrId360 hold 0 and 1.
     */
    public static final int attrId342 = 0;
    public static final int attrId343 = 1;
    public static final int attrId344 = 2;
    public static final int attrId345 = 3;
    public static final int attrId346 = 4;
    public static final int attrId347 = 5;
    public static final int attrId348 = 6;
    public static final int attrId349 = 7;
    public static final int attrId350 = 8;
    public static final int attrId351 = 9;
    public static final int attrId352 = 0;
    public static final int attrId353 = 1;
    public static final int attrId354 = 33;
    public static final int attrId355 = 0;
    public static final int attrId356 = 1;
    public static final int attrId357 = 3;
    public static final int attrId358 = 4;
    public static final int attrId359 = 0;
    public static final int attrId360 = 1;
    /**
     * Here 6 appears before 4 and 5, so attrId365 and attrId368 share the value 6. attrId366
     * through attrId373 run 4 to 11.
     */
    public static final int attrId361 = 0;
    public static final int attrId362 = 1;
    public static final int attrId363 = 2;
    public static final int attrId364 = 3;
    public static final int attrId365 = 6;
    public static final int attrId366 = 4;
    public static final int attrId367 = 5;
    public static final int attrId368 = 6;
    public static final int attrId369 = 7;
    public static final int attrId370 = 8;
    public static final int attrId371 = 9;
    public static final int attrId372 = 10;
    public static final int attrId373 = 11;
    /**
     * attrId374 to attrId378 hold 0 to 4. After 7, 29 and 26, the last fields interleave two
     * counts. attrId382, 384, 386, 388, 390 and 391 give 0, 1, 2, 3, 4 and 5, while attrId383, 385
     * and 387 give 30, 31 and 32, and attrId389 gives 35.
     */
    public static final int attrId374 = 0;
    public static final int attrId375 = 1;
    public static final int attrId376 = 2;
    public static final int attrId377 = 3;
    public static final int attrId378 = 4;
    public static final int attrId379 = 7;
    public static final int attrId380 = 29;
    public static final int attrId381 = 26;
    public static final int attrId382 = 0;
    public static final int attrId383 = 30;
    public static final int attrId384 = 1;
    public static final int attrId385 = 31;
    public static final int attrId386 = 2;
    public static final int attrId387 = 32;
    public static final int attrId388 = 3;
    public static final int attrId389 = 35;
    public static final int attrId390 = 4;
    public static final int attrId391 = 5;
    /**
     * The arrays are not compile-time constants. Each is created when this class initializes, and
     * readers fetch the reference at run time, so editing an array here needs only this class
     * rebuilt. final fixes the reference but not the elements, and a write into any element is
     * seen by every reader in the same class loader. This array holds 29 ascending values.
     */
    public static final int[] attrSetOne = new int[]{
            2130968655, 2130968662, 2130968663, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930,
            2130968931, 2130969013, 2130969034, 2130969035, 2130969067, 2130969195, 2130969203, 2130969211,
            2130969212, 2130969219, 2130969237, 2130969298, 2130969431, 2130969632, 2130969686, 2130969698,
            2130969699, 2130969922, 2130969926, 2130970065, 2130970080
    };
    /**
     * A single value, which also opens attrSet43.
     */
    public static final int[] attrSetTwo = new int[]{
            16842931
    };
    /**
     * A single value. The same number also appears inside attrSetNineteen, attrSet21, attrSet24
     * and attrSet25.
     */
    public static final int[] attrSetThree = new int[]{
            16843071
    };
    /**
     * Length zero, so a loop over it runs no iterations and any index throws
     * ArrayIndexOutOfBoundsException. It is a separate object from attrSet35, attrSet36 and
     * attrSet37: == between them is false, while Arrays.equals is true.
     */
    public static final int[] emptyAttrSet = new int[]{};
    /**
     * Five of these six values also appear in attrSetOne, in the same relative order. The
     * exception is 2130968839.
     */
    public static final int[] attrSetFour = new int[]{
            2130968655, 2130968662, 2130968839, 2130969195, 2130969926, 2130970080
    };
    /**
     * Two values in ascending order. Every non-empty array here keeps that order with no repeats,
     * which lets Arrays.binarySearch find a value in any of them. Inserting an element out of
     * order would break such a lookup.
     */
    public static final int[] attrSetFive = new int[]{
            2130969096, 2130969243
    };
    /**
     * Eight ascending values. Sorting places the single eight-digit number first, ahead of the
     * ten-digit ones.
     */
    public static final int[] attrSetSix = new int[]{
            16842994, 2130968737, 2130968740, 2130969420, 2130969421, 2130969627, 2130969791, 2130969809
    };
    /**
     * The same six values as attrSet65, in the same order. The two are still distinct array
     * objects, so a write into one does not change the other.
     */
    public static final int[] attrSetSeven = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Its second value, 16843161, is also the whole of attrSet66 and the first element of
     * attrSetNine. Its first value leads attrSet64, attrSet73, attrSet77 and attrSet78.
     */
    public static final int[] attrSetEight = new int[]{
            16842960, 16843161
    };
    /**
     * Four ascending values. The last three are consecutive.
     */
    public static final int[] attrSetNine = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Four values. The last two, 2130970061 and 2130970062, are adjacent numbers.
     */
    public static final int[] attrSetTen = new int[]{
            16843033, 2130969829, 2130970061, 2130970062
    };
    /**
     * The first value, 16843074, also occurs in attrSet68.
     */
    public static final int[] attrSetEleven = new int[]{
            16843074, 2130970053, 2130970054, 2130970055
    };
    /**
     * Seven values. The first, 16842804, also opens attrSetThirteen and attrSet62.
     */
    public static final int[] attrSetTwelve = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two values. The final four, 2130969172, 2130969181, 2130969970 and 2130970026, also
     * end attrSet69, in the same order.
     */
    public static final int[] attrSetThirteen = new int[]{
            16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130969047, 2130969048,
            2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969055, 2130969072, 2130969133,
            2130969172, 2130969181, 2130969331, 2130969413, 2130969970, 2130970026
    };
    /**
     * With 127 values this is the longest array in the class, again strictly ascending. Most
     * entries come in short consecutive runs, such as 2130970142 through 2130970151 at the end.
     */
    public static final int[] attrSetFourteen = new int[]{
            16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
            2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
            2130968612, 2130968613, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968646,
            2130968708, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968741, 2130968742,
            2130968774, 2130968785, 2130968855, 2130968856, 2130968857, 2130968859, 2130968860, 2130968861,
            2130968862, 2130968887, 2130968889, 2130968910, 2130968943, 2130969031, 2130969032, 2130969033,
            2130969037, 2130969042, 2130969060, 2130969061, 2130969064, 2130969065, 2130969066, 2130969211,
            2130969230, 2130969416, 2130969417, 2130969418, 2130969419, 2130969422, 2130969423, 2130969424,
            2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969659, 2130969660,
            2130969661, 2130969685, 2130969687, 2130969721, 2130969725, 2130969726, 2130969727, 2130969762,
            2130969765, 2130969766, 2130969767, 2130969820, 2130969821, 2130969934, 2130969993, 2130969995,
            2130969996, 2130969997, 2130969999, 2130970000, 2130970001, 2130970002, 2130970014, 2130970015,
            2130970083, 2130970084, 2130970086, 2130970087, 2130970128, 2130970142, 2130970143, 2130970144,
            2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151
    };
    /**
     * A single value.
     */
    public static final int[] attrSetFifteen = new int[]{
            2130968625
    };
    /**
     * Ten consecutive values, from 2130968759 to 2130968768.
     */
    public static final int[] attrSetSixteen = new int[]{
            2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766,
            2130968767, 2130968768
    };
    /**
     * Five values. The first, 16843173, also opens attrSet31.
     */
    public static final int[] attrSetSeventeen = new int[]{
            16843173, 16843551, 16844359, 2130968626, 2130969327
    };
    /**
     * Four ascending values. The last two are adjacent.
     */
    public static final int[] attrSetEighteen = new int[]{
            16843015, 2130968734, 2130968743, 2130968744
    };
    /**
     * This array and attrSet24 agree on their first 29 values and then diverge. For example, this
     * one holds 2130968922 and lacks 2130969610, and attrSet24 is the reverse. attrSet25 differs
     * from both by adding 16843189 and 16843190 after 16843072.
     */
    public static final int[] attrSetNineteen = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
            2130968684, 2130968685, 2130968686, 2130968770, 2130968921, 2130968922, 2130969046, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969191, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
            2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969398, 2130969401, 2130969408, 2130969608, 2130969609, 2130969667, 2130969675, 2130969683,
            2130969714, 2130969715, 2130969716, 2130970107, 2130970109, 2130970111, 2130970133
    };
    /**
     * Holds 115 values. It includes 16844091 and 16844092, which none of attrSetNineteen,
     * attrSet24 or attrSet25 contains. It stops at 2130969408, without the longer tail those
     * arrays carry.
     */
    public static final int[] attrSet21 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686,
            2130968770, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968918, 2130968921,
            2130968922, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969191, 2130969334, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402, 2130969408
    };
    /**
     * Four consecutive values, from 2130969728 to 2130969731.
     */
    public static final int[] attrSet22 = new int[]{
            2130969728, 2130969729, 2130969730, 2130969731
    };
    /**
     * Two ascending values.
     */
    public static final int[] attrSet23 = new int[]{
            2130968924, 2130969679
    };
    /**
     * Holds 108 values. From 2130969343 on, it drops several numbers that attrSetNineteen keeps,
     * such as 2130969346 to 2130969348.
     */
    public static final int[] attrSet24 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
            2130968684, 2130968685, 2130968686, 2130968770, 2130968921, 2130969046, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969191, 2130969343, 2130969344, 2130969345, 2130969349, 2130969353, 2130969354, 2130969355,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969378, 2130969381,
            2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390,
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
            2130969401, 2130969408, 2130969608, 2130969609, 2130969610, 2130969667, 2130969675, 2130969683,
            2130969714, 2130969715, 2130969716, 2130970107, 2130970109, 2130970111, 2130970133
    };
    /**
     * Holds 122 values. Compared with attrSetNineteen, it adds 16843189, 16843190, 2130968917 and
     * 2130969029, skips 2130969361 and 2130969384, and ends at 2130970111.
     */
    public static final int[] attrSet25 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968629, 2130968632, 2130968684, 2130968685, 2130968686, 2130968770, 2130968917, 2130968921,
            2130968922, 2130969029, 2130969046, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969191, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969398, 2130969401, 2130969408, 2130969608, 2130969609, 2130969667,
            2130969675, 2130969683, 2130969716, 2130970109, 2130970111
    };
    /**
     * Eleven values. Their middle run covers 2130969007 to 2130969016 except 2130969013, which
     * appears instead in attrSetOne.
     */
    public static final int[] attrSet26 = new int[]{
            2130968643, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969014, 2130969015, 2130969016, 2130969548
    };
    /**
     * Eight ascending values with wide gaps between them.
     */
    public static final int[] attrSet27 = new int[]{
            2130968638, 2130968639, 2130968681, 2130968852, 2130969051, 2130969188, 2130969819, 2130970038
    };
    /**
     * Seven consecutive values, 2130969173 to 2130969179.
     */
    public static final int[] attrSet28 = new int[]{
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179
    };
    /**
     * Ten values. 2130969180 to 2130969182 continue directly past the end of attrSet28's run, and
     * 2130969181 also sits in attrSetThirteen and attrSet69.
     */
    public static final int[] attrSet29 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969171, 2130969180, 2130969181,
            2130969182, 2130970116
    };
    /**
     * Twelve ascending values. The last four are consecutive.
     */
    public static final int[] attrSet30 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    /**
     * Two values. The first matches the first of attrSetSeventeen.
     */
    public static final int[] attrSet31 = new int[]{
            16843173, 16844052
    };
    /**
     * Fourteen ascending values, including the consecutive run 2130969231 to 2130969234.
     */
    public static final int[] attrSet32 = new int[]{
            2130968628, 2130968704, 2130968727, 2130968942, 2130969004, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969649, 2130969743, 2130969744, 2130969746, 2130970135
    };
    /**
     * Nineteen values. Every element of attrSet72 also appears here, and this array adds 16843551,
     * 2130969006, 2130969186, 2130969608, 2130969610, 2130970109 and 2130970111.
     */
    public static final int[] attrSet33 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969006, 2130969186, 2130969608, 2130969610, 2130970107, 2130970109,
            2130970111
    };
    /**
     * Twenty-one values. The first sixteen match attrSet39 exactly. This array then ends with
     * 2130970137 to 2130970141, where attrSet39 ends with 2130970136 to 2130970140.
     */
    public static final int[] attrSet34 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969006, 2130969186, 2130969608, 2130969610, 2130970109, 2130970111, 2130970137,
            2130970138, 2130970139, 2130970140, 2130970141
    };
    /**
     * new int[0] gives the same kind of zero-length array as the {} form used for emptyAttrSet.
     * Each of these three fields holds its own separate object.
     */
    public static final int[] attrSet35 = new int[0];
    public static final int[] attrSet36 = new int[0];
    public static final int[] attrSet37 = new int[0];
    /**
     * Twelve values, including the consecutive run 2130969670 to 2130969673.
     */
    public static final int[] attrSet38 = new int[]{
            2130969006, 2130969046, 2130969186, 2130969324, 2130969610, 2130969667, 2130969670,
            2130969671, 2130969672, 2130969673, 2130969812, 2130970109
    };
    /**
     * Twenty-one values. It shares its first sixteen with attrSet34, and its tail starts one
     * lower, at 2130970136.
     */
    public static final int[] attrSet39 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969006, 2130969186, 2130969608, 2130969610, 2130970109, 2130970111, 2130970136,
            2130970137, 2130970138, 2130970139, 2130970140
    };
    /**
     * Thirteen values. The numbers 2130969642 and 2130969645 that fall between its own entries
     * make up attrSet51.
     */
    public static final int[] attrSet40 = new int[]{
            2130969186, 2130969610, 2130969611, 2130969612, 2130969641, 2130969643, 2130969644,
            2130970113, 2130970114, 2130970115, 2130970130, 2130970131, 2130970132
    };
    /**
     * Holds 75 values. Many of them follow attrSet21, and it ends with four values found in no
     * other array here: 2130969510, 2130969514, 2130969555 and 2130969560.
     */
    public static final int[] attrSet41 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968684, 2130968685, 2130968686, 2130968770, 2130968921, 2130968922, 2130969191, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969408, 2130969510,
            2130969514, 2130969555, 2130969560
    };
    /**
     * Nine ascending values. The three values 16843046 to 16843048 are consecutive.
     */
    public static final int[] attrSet42 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969035, 2130969040, 2130969544,
            2130969787
    };
    /**
     * Four values. The first matches the only element of attrSetTwo.
     */
    public static final int[] attrSet43 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    /**
     * Two adjacent values.
     */
    public static final int[] attrSet44 = new int[]{
            16843436, 16843437
    };
    /**
     * Six values. Five of them also appear in attrSet46, but 16843232 does not, because attrSet46
     * goes from 16843231 to 16843233.
     */
    public static final int[] attrSet45 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three values. The first thirteen are the eight-digit kind and the remaining ten are
     * ten-digit, in ascending order.
     */
    public static final int[] attrSet46 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968627, 2130968925,
            2130969225, 2130969226, 2130969639, 2130969785, 2130970089
    };
    /**
     * Nine values, with 16843052 to 16843057 consecutive.
     */
    public static final int[] attrSet47 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969692, 2130969916
    };
    /**
     * Six consecutive values, from 2130969562 to 2130969567.
     */
    public static final int[] attrSet48 = new int[]{
            2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567
    };
    /**
     * Ten ascending values. 2130969714 to 2130969716 are adjacent.
     */
    public static final int[] attrSet49 = new int[]{
            2130968629, 2130968632, 2130969046, 2130969607, 2130969609, 2130969667, 2130969714,
            2130969715, 2130969716, 2130970109
    };
    /**
     * Eight consecutive values, from 2130969597 to 2130969604.
     */
    public static final int[] attrSet50 = new int[]{
            2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604
    };
    /**
     * Two values that fall in the gaps of attrSet40, whose own entries run 2130969641, 2130969643,
     * 2130969644.
     */
    public static final int[] attrSet51 = new int[]{
            2130969642, 2130969645
    };
    /**
     * Twenty-five values. attrSet69 and attrSet70 begin with the same 16842901 to 16842903.
     */
    public static final int[] attrSet52 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
            2130968705, 2130968706, 2130969748, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012,
            2130970027, 2130970028, 2130970029, 2130970030, 2130970033, 2130970034, 2130970035, 2130970036
    };
    /**
     * Six ascending values.
     */
    public static final int[] attrSet53 = new int[]{
            2130968636, 2130969005, 2130969334, 2130969568, 2130969608, 2130969789
    };
    /**
     * Two values. The second, 2130969335, also appears in attrSet73.
     */
    public static final int[] attrSet54 = new int[]{
            2130969021, 2130969335
    };
    /**
     * Three consecutive values, from 2130969966 to 2130969968.
     */
    public static final int[] attrSet55 = new int[]{
            2130969966, 2130969967, 2130969968
    };
    /**
     * Two values. 2130969965 is the number just below the first entry of attrSet55.
     */
    public static final int[] attrSet56 = new int[]{
            2130968827, 2130969965
    };
    /**
     * Nineteen values, with the consecutive runs 2130969823 to 2130969827 and 2130970091 to
     * 2130970093.
     */
    public static final int[] attrSet57 = new int[]{
            2130968645, 2130969043, 2130969044, 2130969045, 2130969412, 2130969505, 2130969513, 2130969613,
            2130969635, 2130969647, 2130969742, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827,
            2130970091, 2130970092, 2130970093
    };
    /**
     * Three values. 16843126 also appears in attrSet63.
     */
    public static final int[] attrSet58 = new int[]{
            16843126, 16843465, 2130969648
    };
    /**
     * A single value.
     */
    public static final int[] attrSet59 = new int[]{
            2130969901
    };
    /**
     * All five values here also appear in attrSetNineteen.
     */
    public static final int[] attrSet60 = new int[]{
            16842972, 16843551, 2130969377, 2130969608, 2130970133
    };
    /**
     * Two ascending values.
     */
    public static final int[] attrSet61 = new int[]{
            2130969650, 2130969656
    };
    /**
     * Twenty-seven values. The first, 16842804, is shared with attrSetTwelve and attrSetThirteen.
     */
    public static final int[] attrSet62 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
            2130968647, 2130968832, 2130968915, 2130969023, 2130969190, 2130969194, 2130969202, 2130969227,
            2130969333, 2130969717, 2130969718, 2130969759, 2130969760, 2130969761, 2130969921, 2130969930,
            2130970120, 2130970134
    };
    /**
     * Five values. The last, 2130969686, also appears in attrSetOne and attrSet71.
     */
    public static final int[] attrSet63 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969686
    };
    /**
     * Two values. The second also opens attrSet74.
     */
    public static final int[] attrSet64 = new int[]{
            16842960, 2130968923
    };
    /**
     * Same contents as attrSetSeven, but held in a separate array object.
     */
    public static final int[] attrSet65 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * One value, matching the second element of attrSetEight and the first of attrSetNine.
     */
    public static final int[] attrSet66 = new int[]{
            16843161
    };
    /**
     * A single value.
     */
    public static final int[] attrSet67 = new int[]{
            2130969025
    };
    /**
     * Fourteen values. 2130970047 to 2130970049 are consecutive.
     */
    public static final int[] attrSet68 = new int[]{
            16843044, 16843045, 16843074, 2130969790, 2130969822, 2130969932, 2130969933, 2130969935,
            2130970047, 2130970048, 2130970049, 2130970095, 2130970105, 2130970106
    };
    /**
     * Sixteen values. Its last four match the last four of attrSetThirteen.
     */
    public static final int[] attrSet69 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969172, 2130969181, 2130969970, 2130970026
    };
    /**
     * Fourteen values, several of which are shared with attrSet52 and attrSet69.
     */
    public static final int[] attrSet70 = new int[]{
            16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
            2130968705, 2130968706, 2130970017, 2130970027, 2130970028
    };
    /**
     * Thirty values. The run 2130968926 to 2130968931 is shared with attrSetOne.
     */
    public static final int[] attrSet71 = new int[]{
            16842927, 16843072, 2130968735, 2130968840, 2130968841, 2130968926, 2130968927, 2130968928,
            2130968929, 2130968930, 2130968931, 2130969431, 2130969433, 2130969507, 2130969545, 2130969629,
            2130969630, 2130969686, 2130969922, 2130969924, 2130969925, 2130970065, 2130970069, 2130970070,
            2130970071, 2130970072, 2130970073, 2130970074, 2130970077, 2130970078
    };
    /**
     * Twelve values, all of which are also in attrSet33.
     */
    public static final int[] attrSet72 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970107
    };
    /**
     * Eleven values. Five of them, 16842960, 2130969062, 2130969605, 2130969667 and 2130970108,
     * also appear in attrSet78.
     */
    public static final int[] attrSet73 = new int[]{
            16842960, 2130968653, 2130968919, 2130968920, 2130969062, 2130969335, 2130969605, 2130969667,
            2130969893, 2130970108, 2130970110
    };
    /**
     * Five values. 2130969733 to 2130969736 are consecutive.
     */
    public static final int[] attrSet74 = new int[]{
            2130968923, 2130969733, 2130969734, 2130969735, 2130969736
    };
    /**
     * Five ascending values.
     */
    public static final int[] attrSet75 = new int[]{
            16842752, 16842970, 2130969652, 2130969655, 2130970037
    };
    /**
     * Three values. The last two are adjacent.
     */
    public static final int[] attrSet76 = new int[]{
            16842964, 2130968664, 2130968665
    };
    /**
     * Three values. The last two are adjacent.
     */
    public static final int[] attrSet77 = new int[]{
            16842960, 16842994, 16842995
    };
    /**
     * Fifteen values. It opens with 2130968576 and 2130968577 right after its first entry.
     */
    public static final int[] attrSet78 = new int[]{
            16842960, 2130968576, 2130968577, 2130968826, 2130969062, 2130969228, 2130969229, 2130969605,
            2130969610, 2130969646, 2130969667, 2130969770, 2130970108, 2130970118, 2130970129
    };
    /**
     * A single value, which also appears inside attrSet21.
     */
    public static final int[] attrSet79 = new int[]{
            2130968918
    };
}
