/*
 * Supplies fixed integer data through public static fields and no methods: a long series of small
 * int constants, then a series of int arrays. The scalars are compile-time constants, so javac
 * copies each value into any class that reads it. Each array is built once when the class is
 * initialized, and every reader then shares that one instance. Nothing in the class links a scalar
 * to an array, and values repeat freely: the same number sits under many scalar names and in many
 * arrays.
 */
package app.resources;

/**
 * final forbids subclasses. With no constructor declared, Java supplies a public no-argument one,
 * but every member is static, so an instance would carry no data of its own.
 */
public final class ResourceIds2 {

    /**
     * Each initializer is a constant expression, so a class that reads one of these names is
     * compiled with the literal itself; after editing a value, the reading classes must be
     * recompiled too. ID_1 to ID_4 hold 18 to 21, and ID_5 to ID_12 restart at 1 and climb to 8. A
     * name is therefore not identified by its value: ID_1 and ID_31 both hold 18, and an equality
     * test between them succeeds.
     */
    public static final int ID_1 = 18;
    public static final int ID_2 = 19;
    public static final int ID_3 = 20;
    public static final int ID_4 = 21;
    public static final int ID_5 = 1;
    public static final int ID_6 = 2;
    public static final int ID_7 = 3;
    public static final int ID_8 = 4;
    public static final int ID_9 = 5;
    public static final int ID_10 = 6;
    public static final int ID_11 = 7;
    public static final int ID_12 = 8;
    /**
     * ID_13 to ID_34 count 0 through 21 one step at a time. ID_35 then holds 23, so 22 does not
     * occur in this stretch.
     */
    public static final int ID_13 = 0;
    public static final int ID_14 = 1;
    public static final int ID_15 = 2;
    public static final int ID_16 = 3;
    public static final int ID_17 = 4;
    public static final int ID_18 = 5;
    public static final int ID_19 = 6;
    public static final int ID_20 = 7;
    public static final int ID_21 = 8;
    public static final int ID_22 = 9;
    public static final int ID_23 = 10;
    public static final int ID_24 = 11;
    public static final int ID_25 = 12;
    public static final int ID_26 = 13;
    public static final int ID_27 = 14;
    public static final int ID_28 = 15;
    public static final int ID_29 = 16;
    public static final int ID_30 = 17;
    public static final int ID_31 = 18;
    public static final int ID_32 = 19;
    public static final int ID_33 = 20;
    public static final int ID_34 = 21;
    public static final int ID_35 = 23;
    /**
     * ID_36 drops back to 3. ID_37 and ID_38 restart at 0 and 1, and ID_39 resumes at 3 and climbs
     * to 30 at ID_66, so no name in this run holds 2.
     */
    public static final int ID_36 = 3;
    public static final int ID_37 = 0;
    public static final int ID_38 = 1;
    public static final int ID_39 = 3;
    public static final int ID_40 = 4;
    public static final int ID_41 = 5;
    public static final int ID_42 = 6;
    public static final int ID_43 = 7;
    public static final int ID_44 = 8;
    public static final int ID_45 = 9;
    public static final int ID_46 = 10;
    public static final int ID_47 = 11;
    public static final int ID_48 = 12;
    public static final int ID_49 = 13;
    public static final int ID_50 = 14;
    public static final int ID_51 = 15;
    public static final int ID_52 = 16;
    public static final int ID_53 = 17;
    public static final int ID_54 = 18;
    public static final int ID_55 = 19;
    public static final int ID_56 = 20;
    public static final int ID_57 = 21;
    public static final int ID_58 = 22;
    public static final int ID_59 = 23;
    public static final int ID_60 = 24;
    public static final int ID_61 = 25;
    public static final int ID_62 = 26;
    public static final int ID_63 = 27;
    public static final int ID_64 = 28;
    public static final int ID_65 = 29;
    public static final int ID_66 = 30;
    /**
     * ID_67 holds 0 in the middle of an ascending run: ID_66 is 30 and ID_68 continues with 31.
     * Reading the names in declaration order therefore does not yield the values in order.
     */
    public static final int ID_67 = 0;
    public static final int ID_68 = 31;
    public static final int ID_69 = 32;
    public static final int ID_70 = 33;
    public static final int ID_71 = 34;
    public static final int ID_72 = 35;
    public static final int ID_73 = 36;
    public static final int ID_74 = 37;
    /**
     * ID_74 is 37 and ID_75 is 39, so 38 is skipped. This run ends at 41 with ID_77.
     */
    public static final int ID_75 = 39;
    public static final int ID_76 = 40;
    public static final int ID_77 = 41;
    /**
     * ID_78 to ID_98 form short runs that each restart at 0. They have three, two, three, two, one
     * and three names, followed by 0 to 5. ID_92 repeats the 2 held by ID_91, so two neighbouring
     * names are equal.
     */
    public static final int ID_78 = 0;
    public static final int ID_79 = 1;
    public static final int ID_80 = 2;
    public static final int ID_81 = 0;
    public static final int ID_82 = 1;
    public static final int ID_83 = 0;
    public static final int ID_84 = 1;
    public static final int ID_85 = 2;
    public static final int ID_86 = 0;
    public static final int ID_87 = 1;
    public static final int ID_88 = 0;
    public static final int ID_89 = 0;
    public static final int ID_90 = 1;
    public static final int ID_91 = 2;
    public static final int ID_92 = 2;
    public static final int ID_93 = 0;
    public static final int ID_94 = 1;
    public static final int ID_95 = 2;
    public static final int ID_96 = 3;
    public static final int ID_97 = 4;
    public static final int ID_98 = 5;
    /**
     * ID_99 holds 4. ID_100 starts a fresh run at 0 that reaches 16 at ID_116, and ID_117 to
     * ID_119 continue at 19 to 21, so 17 and 18 are absent there.
     */
    public static final int ID_99 = 4;
    public static final int ID_100 = 0;
    public static final int ID_101 = 1;
    public static final int ID_102 = 2;
    public static final int ID_103 = 3;
    public static final int ID_104 = 4;
    public static final int ID_105 = 5;
    public static final int ID_106 = 6;
    public static final int ID_107 = 7;
    public static final int ID_108 = 8;
    public static final int ID_109 = 9;
    public static final int ID_110 = 10;
    public static final int ID_111 = 11;
    public static final int ID_112 = 12;
    public static final int ID_113 = 13;
    public static final int ID_114 = 14;
    public static final int ID_115 = 15;
    public static final int ID_116 = 16;
    public static final int ID_117 = 19;
    public static final int ID_118 = 20;
    public static final int ID_119 = 21;
    /**
     * ID_120 to ID_124 give 0, 1, 2, 3, 3, so the last two names share a value. ID_125 to ID_132
     * then give 1 to 4 and 6 to 9, skipping 5 and not starting at 0.
     */
    public static final int ID_120 = 0;
    public static final int ID_121 = 1;
    public static final int ID_122 = 2;
    public static final int ID_123 = 3;
    public static final int ID_124 = 3;
    public static final int ID_125 = 1;
    public static final int ID_126 = 2;
    public static final int ID_127 = 3;
    public static final int ID_128 = 4;
    public static final int ID_129 = 6;
    public static final int ID_130 = 7;
    public static final int ID_131 = 8;
    public static final int ID_132 = 9;
    /**
     * ID_133 to ID_142 count 0 to 9 without a gap. ID_143 to ID_153 give 0 to 3, then 6, then 4 to
     * 7, then 11 and 12. So 6 is held by both ID_147 and ID_150, and 8 to 10 do not appear.
     */
    public static final int ID_133 = 0;
    public static final int ID_134 = 1;
    public static final int ID_135 = 2;
    public static final int ID_136 = 3;
    public static final int ID_137 = 4;
    public static final int ID_138 = 5;
    public static final int ID_139 = 6;
    public static final int ID_140 = 7;
    public static final int ID_141 = 8;
    public static final int ID_142 = 9;
    public static final int ID_143 = 0;
    public static final int ID_144 = 1;
    public static final int ID_145 = 2;
    public static final int ID_146 = 3;
    public static final int ID_147 = 6;
    public static final int ID_148 = 4;
    public static final int ID_149 = 5;
    public static final int ID_150 = 6;
    public static final int ID_151 = 7;
    public static final int ID_152 = 11;
    public static final int ID_153 = 12;
    /**
     * ID_154 to ID_163 give 0 to 4 and then 6 to 10; 5 is skipped.
     */
    public static final int ID_154 = 0;
    public static final int ID_155 = 1;
    public static final int ID_156 = 2;
    public static final int ID_157 = 3;
    public static final int ID_158 = 4;
    public static final int ID_159 = 6;
    public static final int ID_160 = 7;
    public static final int ID_161 = 8;
    public static final int ID_162 = 9;
    public static final int ID_163 = 10;
    /**
     * ID_164 to ID_174 are a pair, a pair and two triples, each starting at 0. ID_168 alone holds
     * 5, between the second pair and the first triple.
     */
    public static final int ID_164 = 0;
    public static final int ID_165 = 1;
    public static final int ID_166 = 0;
    public static final int ID_167 = 1;
    public static final int ID_168 = 5;
    public static final int ID_169 = 0;
    /**
     * ID_175 to ID_180 give 0 to 4 and then jump to 8.
     */
    public static final int ID_170 = 1;
    public static final int ID_171 = 2;
    public static final int ID_172 = 0;
    public static final int ID_173 = 1;
    public static final int ID_174 = 2;
    public static final int ID_175 = 0;
    public static final int ID_176 = 1;
    public static final int ID_177 = 2;
    public static final int ID_178 = 3;
    public static final int ID_179 = 4;
    public static final int ID_180 = 8;
    /**
     * ID_181, ID_182, ID_183 and ID_184 all hold 0, four consecutive equal names. ID_184 also
     * begins a run that continues with 1 to 4 in ID_185 to ID_188.
     */
    public static final int ID_181 = 0;
    public static final int ID_182 = 0;
    public static final int ID_183 = 0;
    public static final int ID_184 = 0;
    public static final int ID_185 = 1;
    public static final int ID_186 = 2;
    public static final int ID_187 = 3;
    public static final int ID_188 = 4;
    /**
     * ID_189 holds 7 between 4 and 5. The run from ID_184 thus reads 0, 1, 2, 3, 4, 7, 5, 6, 7, 8,
     * 9, and 7 is held by both ID_189 and ID_192.
     */
    public static final int ID_189 = 7;
    public static final int ID_190 = 5;
    public static final int ID_191 = 6;
    public static final int ID_192 = 7;
    public static final int ID_193 = 8;
    public static final int ID_194 = 9;
    public static final int ID_195 = 0;
    public static final int ID_196 = 1;
    public static final int ID_197 = 2;
    public static final int ID_198 = 3;
    public static final int ID_199 = 4;
    public static final int ID_200 = 5;
    public static final int ID_201 = 6;
    /**
     * After the run 0 to 6 in ID_195 to ID_201, ID_202 holds 1, ID_203 and ID_204 hold 9 and 10,
     * and ID_205 to ID_209 return to 2 to 6. Declaration order and value order diverge here.
     */
    public static final int ID_202 = 1;
    public static final int ID_203 = 9;
    public static final int ID_204 = 10;
    public static final int ID_205 = 2;
    public static final int ID_206 = 3;
    public static final int ID_207 = 4;
    public static final int ID_208 = 5;
    public static final int ID_209 = 6;
    /**
     * ID_211 holds 9 right after ID_210 holds 0. ID_212 to ID_220 then count 1 to 9, so 9 occurs
     * twice in this stretch, at ID_211 and ID_220.
     */
    public static final int ID_210 = 0;
    public static final int ID_211 = 9;
    public static final int ID_212 = 1;
    public static final int ID_213 = 2;
    public static final int ID_214 = 3;
    public static final int ID_215 = 4;
    public static final int ID_216 = 5;
    public static final int ID_217 = 6;
    public static final int ID_218 = 7;
    public static final int ID_219 = 8;
    public static final int ID_220 = 9;
    /**
     * ID_221 holds 2 between a run ending at 9 and one starting at 0.
     */
    public static final int ID_221 = 2;
    public static final int ID_222 = 0;
    public static final int ID_223 = 1;
    public static final int ID_224 = 2;
    public static final int ID_225 = 3;
    public static final int ID_226 = 4;
    public static final int ID_227 = 5;
    public static final int ID_228 = 6;
    /**
     * ID_229 holds 11 inside the run of ID_222 to ID_240, which otherwise gives 0 to 6 and then 7
     * to 17, so 11 is also held by ID_234. ID_241 then drops to 3 before ID_242 resumes at 18; the
     * run ends at 26 with ID_250.
     */
    public static final int ID_229 = 11;
    public static final int ID_230 = 7;
    public static final int ID_231 = 8;
    public static final int ID_232 = 9;
    public static final int ID_233 = 10;
    public static final int ID_234 = 11;
    public static final int ID_235 = 12;
    public static final int ID_236 = 13;
    public static final int ID_237 = 14;
    public static final int ID_238 = 15;
    public static final int ID_239 = 16;
    public static final int ID_240 = 17;
    public static final int ID_241 = 3;
    public static final int ID_242 = 18;
    public static final int ID_243 = 19;
    public static final int ID_244 = 20;
    public static final int ID_245 = 21;
    public static final int ID_246 = 22;
    public static final int ID_247 = 23;
    public static final int ID_248 = 24;
    public static final int ID_249 = 25;
    public static final int ID_250 = 26;
    public static final int ID_251 = 0;
    public static final int ID_252 = 1;
    public static final int ID_253 = 2;
    public static final int ID_254 = 3;
    /**
     * ID_251 to ID_254 give 0 to 3, and ID_255 gives 1. ID_256 to ID_262 resume at 4 and reach 10.
     * ID_263 and ID_264 skip ahead to 12 and 14, and ID_265 drops to 4.
     */
    public static final int ID_255 = 1;
    public static final int ID_256 = 4;
    public static final int ID_257 = 5;
    public static final int ID_258 = 6;
    public static final int ID_259 = 7;
    public static final int ID_260 = 8;
    public static final int ID_261 = 9;
    public static final int ID_262 = 10;
    public static final int ID_263 = 12;
    public static final int ID_264 = 14;
    public static final int ID_265 = 4;
    /**
     * ID_266 and ID_267 both hold 0. ID_267 starts a run that climbs to 71 at ID_339, the largest
     * value of any scalar here; no scalar is negative.
     */
    public static final int ID_266 = 0;
    public static final int ID_267 = 0;
    public static final int ID_268 = 1;
    public static final int ID_269 = 2;
    public static final int ID_270 = 3;
    public static final int ID_271 = 4;
    public static final int ID_272 = 5;
    public static final int ID_273 = 6;
    public static final int ID_274 = 7;
    public static final int ID_275 = 8;
    public static final int ID_276 = 9;
    public static final int ID_277 = 10;
    public static final int ID_278 = 11;
    public static final int ID_279 = 12;
    /**
     * ID_280 holds 16 between 12 and 13, so ID_284 holds 16 as well within the same run.
     */
    public static final int ID_280 = 16;
    public static final int ID_281 = 13;
    public static final int ID_282 = 14;
    public static final int ID_283 = 15;
    public static final int ID_284 = 16;
    public static final int ID_285 = 17;
    public static final int ID_286 = 18;
    public static final int ID_287 = 19;
    public static final int ID_288 = 20;
    public static final int ID_289 = 21;
    /**
     * ID_290 holds 5 between 21 and 22. Like ID_315 further on, it interrupts the run, and the
     * next name continues where the run left off.
     */
    public static final int ID_290 = 5;
    public static final int ID_291 = 22;
    public static final int ID_292 = 23;
    public static final int ID_293 = 24;
    public static final int ID_294 = 25;
    public static final int ID_295 = 26;
    public static final int ID_296 = 27;
    public static final int ID_297 = 28;
    public static final int ID_298 = 29;
    public static final int ID_299 = 30;
    public static final int ID_300 = 31;
    public static final int ID_301 = 32;
    public static final int ID_302 = 33;
    public static final int ID_303 = 34;
    public static final int ID_304 = 35;
    public static final int ID_305 = 36;
    public static final int ID_306 = 37;
    public static final int ID_307 = 38;
    public static final int ID_308 = 39;
    public static final int ID_309 = 40;
    public static final int ID_310 = 41;
    public static final int ID_311 = 42;
    public static final int ID_312 = 43;
    public static final int ID_313 = 44;
    public static final int ID_314 = 45;
    /**
     * ID_315 holds 6 between 45 and 46.
     */
    public static final int ID_315 = 6;
    public static final int ID_316 = 46;
    public static final int ID_317 = 47;
    public static final int ID_318 = 48;
    public static final int ID_319 = 49;
    public static final int ID_320 = 50;
    public static final int ID_321 = 51;
    public static final int ID_322 = 52;
    public static final int ID_323 = 53;
    public static final int ID_324 = 54;
    public static final int ID_325 = 55;
    public static final int ID_326 = 56;
    public static final int ID_327 = 57;
    public static final int ID_328 = 58;
    public static final int ID_329 = 59;
    /**
     * ID_329 is 59 and ID_330 is 62, so 60 and 61 do not occur in this run.
     */
    public static final int ID_330 = 62;
    public static final int ID_331 = 63;
    public static final int ID_332 = 64;
    public static final int ID_333 = 65;
    public static final int ID_334 = 66;
    public static final int ID_335 = 67;
    public static final int ID_336 = 68;
    public static final int ID_337 = 69;
    public static final int ID_338 = 70;
    public static final int ID_339 = 71;
    /**
     * From ID_340 to ID_353 the values no longer form a run: 7, 0, 1, 2, 12, 8, 10, 13, 14, 0, 15,
     * 1, 17, 2.
     */
    public static final int ID_340 = 7;
    public static final int ID_341 = 0;
    public static final int ID_342 = 1;
    public static final int ID_343 = 2;
    public static final int ID_344 = 12;
    public static final int ID_345 = 8;
    public static final int ID_346 = 10;
    public static final int ID_347 = 13;
    public static final int ID_348 = 14;
    public static final int ID_349 = 0;
    public static final int ID_350 = 15;
    public static final int ID_351 = 1;
    public static final int ID_352 = 17;
    public static final int ID_353 = 2;
    /**
     * An array initializer is not a constant expression, so unlike the scalars above, this array
     * is allocated during class initialization and every reader receives the same instance. final
     * fixes only the reference; a write to an element is visible to all readers. STYLEABLE_1 has
     * 29 entries, at indexes 0 to 28, in ascending order.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968655, 2130968662, 2130968663, 2130968926, 2130968927,
            2130968928, 2130968929, 2130968930, 2130968931, 2130969013, 2130969034, 2130969035, 2130969067,
            2130969195, 2130969203, 2130969211, 2130969212, 2130969219, 2130969237, 2130969298, 2130969431,
            2130969632, 2130969686, 2130969698, 2130969699, 2130969922, 2130969926, 2130970065, 2130970080};

    /**
     * Single-entry arrays such as STYLEABLE_2 and STYLEABLE_3 accept only index 0; index 1 throws
     * ArrayIndexOutOfBoundsException. Entries across these arrays fall into two magnitudes, around
     * 16.8 million and around 2.13 billion. Even the largest stays below Integer.MAX_VALUE,
     * 2147483647, so all are written as plain int literals.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * Length 0: a loop over it runs zero times, and any index throws
     * ArrayIndexOutOfBoundsException, so readers must check length first. Each new int[]{} creates
     * its own object, so this array and the equally empty STYLEABLE_14 compare unequal with == but
     * equal with Arrays.equals.
     */
    public static final int[] STYLEABLE_4 = new int[]{};
    /**
     * Six entries, at indexes 0 to 5. All but 2130968839 also occur in STYLEABLE_1, though not
     * always at the same position. 2130968655 is index 0 in both, but 2130969926 is index 4 here
     * and index 26 there, so a position found in one array cannot be reused for another.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968655, 2130968662, 2130968839, 2130969195, 2130969926,
            2130970080};

    /**
     * Two entries, indexes 0 and 1.
     */
    public static final int[] STYLEABLE_6 = new int[]{2130969096, 2130969243};

    /**
     * Eight entries. The single value below twenty million sits at index 0, ahead of the seven
     * larger ones. Every array here that mixes the two magnitudes orders them this way.
     */
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968737, 2130968740, 2130969420, 2130969421,
            2130969627, 2130969791, 2130969809};

    /**
     * Holds exactly the same six values, in the same order, as STYLEABLE_123. The two fields still
     * refer to separate arrays: == between them is false, Arrays.equals is true, and a write to
     * one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 appears in STYLEABLE_9, STYLEABLE_10 and STYLEABLE_124, at index 1, 0 and 0
     * respectively.
     */
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};

    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};

    /**
     * Nine entries: three below twenty million, then six larger ones, ascending.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130969067, 2130969101,
            2130969409, 2130969410, 2130969411, 2130969911};

    /**
     * STYLEABLE_12 holds two adjacent pairs. STYLEABLE_13 holds three consecutive values,
     * 2130969403 to 2130969405.
     */
    public static final int[] STYLEABLE_12 = new int[]{2130969902, 2130969903, 2130969907, 2130969908};

    public static final int[] STYLEABLE_13 = new int[]{2130969403, 2130969404, 2130969405};

    /**
     * A second empty array; the rule for STYLEABLE_4 applies: check length before any index.
     */
    public static final int[] STYLEABLE_14 = new int[]{};
    /**
     * STYLEABLE_15 and STYLEABLE_16 each hold one small value at index 0, followed by three larger
     * ones.
     */
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130969829, 2130970061, 2130970062};

    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130970053, 2130970054, 2130970055};

    /**
     * Seven entries, every one below twenty million. Four are consecutive, 16843117 to 16843120,
     * and the last two are consecutive as well.
     */
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667};

    /**
     * Twenty-two entries. The last four, 2130969172, 2130969181, 2130969970 and 2130970026, also
     * close STYLEABLE_130 in the same order, at indexes 18 to 21 here and 12 to 15 there.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130968648, 2130968649, 2130968650, 2130968651,
            2130968652, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969072, 2130969133, 2130969172, 2130969181, 2130969331, 2130969413, 2130969970,
            2130970026};

    /**
     * 127 entries: two below twenty million, then 125 larger ones, ascending. The run 2130968581
     * to 2130968613 is contiguous except for 2130968594, which is absent here but present in
     * STYLEABLE_90.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968617, 2130968621, 2130968622,
            2130968623, 2130968624, 2130968646, 2130968708, 2130968729, 2130968730, 2130968731, 2130968732,
            2130968733, 2130968741, 2130968742, 2130968774, 2130968785, 2130968855, 2130968856, 2130968857,
            2130968859, 2130968860, 2130968861, 2130968862, 2130968887, 2130968889, 2130968910, 2130968943,
            2130969031, 2130969032, 2130969033, 2130969037, 2130969042, 2130969060, 2130969061, 2130969064,
            2130969065, 2130969066, 2130969211, 2130969230, 2130969416, 2130969417, 2130969418, 2130969419,
            2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
            2130969430, 2130969659, 2130969660, 2130969661, 2130969685, 2130969687, 2130969721, 2130969725,
            2130969726, 2130969727, 2130969762, 2130969765, 2130969766, 2130969767, 2130969820, 2130969821,
            2130969934, 2130969993, 2130969995, 2130969996, 2130969997, 2130969999, 2130970000, 2130970001,
            2130970002, 2130970014, 2130970015, 2130970083, 2130970084, 2130970086, 2130970087, 2130970128,
            2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149,
            2130970150, 2130970151};
    /**
     * Twenty-two entries, all in the upper magnitude. 2130968671 is skipped inside the opening
     * run.
     */
    public static final int[] STYLEABLE_20 = new int[]{2130968656, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968670, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678,
            2130968679, 2130968680, 2130969213, 2130969214, 2130969508, 2130969638, 2130969640, 2130970126,
            2130970127};
    /**
     * Nine entries, with 16843065 first.
     */
    public static final int[] STYLEABLE_21 = new int[]{16843065, 2130969200, 2130969238, 2130969556, 2130969784,
            2130969786, 2130970096, 2130970099, 2130970104};

    /**
     * Seventeen entries. 2130969119 to 2130969125 form seven consecutive values at indexes 3 to 9.
     */
    public static final int[] STYLEABLE_22 = new int[]{2130968620, 2130968664, 2130969067, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969204, 2130969546, 2130969631,
            2130969651, 2130969653, 2130969654, 2130969737};

    /**
     * Three entries, with one small value first.
     */
    public static final int[] STYLEABLE_23 = new int[]{16843072, 2130968916, 2130969292};
    /**
     * Twenty-four entries. Indexes 14 to 20 hold the same seven values, in the same order, as the
     * whole of STYLEABLE_60, so index 0 there matches index 14 here.
     */
    public static final int[] STYLEABLE_24 = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698,
            2130969189, 2130969457, 2130969458, 2130969459, 2130969651, 2130969653, 2130969654, 2130969657,
            2130969771, 2130969779, 2130969783};

    /**
     * A single value; only index 0 is valid.
     */
    public static final int[] STYLEABLE_25 = new int[]{2130968625};

    public static final int[] STYLEABLE_26 = new int[]{2130969719, 2130969782};

    /**
     * Thirteen entries. Its 2130968932 to 2130968938 range lacks 2130968934 and 2130968937, both
     * of which STYLEABLE_116 includes.
     */
    public static final int[] STYLEABLE_27 = new int[]{16843071, 16843072, 2130968751, 2130968752, 2130968753,
            2130968755, 2130968756, 2130968757, 2130968932, 2130968933, 2130968935, 2130968936, 2130968938};
    /**
     * Four entries: one small value, then three consecutive large values.
     */
    public static final int[] STYLEABLE_28 = new int[]{16843016, 2130968771, 2130968772, 2130968773};

    /**
     * Forty-two entries, the first seven below twenty million. The values 2130969771 and
     * 2130969779 near the end also form the whole of STYLEABLE_83.
     */
    public static final int[] STYLEABLE_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968777, 2130968778, 2130968782, 2130968783, 2130968786, 2130968787, 2130968788,
            2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968801,
            2130968802, 2130968803, 2130968805, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836,
            2130968837, 2130968838, 2130969085, 2130969201, 2130969220, 2130969224, 2130969741, 2130969771,
            2130969779, 2130969788, 2130970016, 2130970032};

    /**
     * Seven entries. 2130969768 and 2130969811 also occur in STYLEABLE_75, at indexes 2 and 3
     * there and 4 and 6 here.
     */
    public static final int[] STYLEABLE_30 = new int[]{2130968776, 2130968797, 2130968798, 2130968799, 2130969768,
            2130969810, 2130969811};

    /**
     * Short arrays from here to STYLEABLE_37 hold between two and five entries each.
     */
    public static final int[] STYLEABLE_31 = new int[]{2130969239, 2130969241, 2130969242};

    public static final int[] STYLEABLE_32 = new int[]{2130968828, 2130968831};

    public static final int[] STYLEABLE_33 = new int[]{2130968829, 2130969488, 2130969769};

    /**
     * Twenty-four entries, all large. 2130969103 to 2130969110 form eight consecutive values at
     * indexes 4 to 11.
     */
    public static final int[] STYLEABLE_34 = new int[]{2130968844, 2130968845, 2130968846, 2130968939, 2130969103,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969118,
            2130969183, 2130969512, 2130969751, 2130969753, 2130969912, 2130970065, 2130970067, 2130970068,
            2130970075, 2130970079, 2130970082};

    public static final int[] STYLEABLE_35 = new int[]{2130969341, 2130969342};

    /**
     * Five entries: three small, then two large.
     */
    public static final int[] STYLEABLE_36 = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969327};

    /**
     * STYLEABLE_37 begins with the same two values as STYLEABLE_79, 16843015 and 2130968734.
     */
    public static final int[] STYLEABLE_37 = new int[]{16843015, 2130968734, 2130968743, 2130968744};

    /**
     * Among the longest arrays here. It shares with STYLEABLE_39, STYLEABLE_41 and STYLEABLE_66 a
     * long range of upper values from 2130969343 to 2130969398. This array holds every value in
     * that range except 2130969389, which appears instead in STYLEABLE_43.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968629, 2130968632, 2130968684, 2130968685, 2130968686, 2130968770, 2130968921,
            2130968922, 2130969046, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969163,
            2130969164, 2130969165, 2130969166, 2130969167, 2130969191, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969408, 2130969608, 2130969609,
            2130969667, 2130969675, 2130969683, 2130969714, 2130969715, 2130969716, 2130970107, 2130970109,
            2130970111, 2130970133};

    /**
     * Covers the same 2130969343 to 2130969398 range as STYLEABLE_38, also without 2130969389. It
     * adds 2130969334 and 2130969402, which STYLEABLE_38 does not hold, so equal values sit at
     * different indexes in the two arrays.
     */
    public static final int[] STYLEABLE_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
            16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684,
            2130968685, 2130968686, 2130968770, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821,
            2130968918, 2130968921, 2130968922, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969191, 2130969334, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402,
            2130969408};

    /**
     * Two entries, indexes 0 and 1.
     */
    public static final int[] STYLEABLE_40 = new int[]{2130968924, 2130969679};

    /**
     * Within the 2130969343 to 2130969398 range, this array lacks 2130969361, 2130969384 and
     * 2130969389. Counting positions from the start of that range therefore gives different
     * indexes here than in STYLEABLE_38.
     */
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
            16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968684, 2130968685, 2130968686, 2130968770,
            2130968917, 2130968921, 2130968922, 2130969029, 2130969046, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969191,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969408, 2130969608,
            2130969609, 2130969667, 2130969675, 2130969683, 2130969716, 2130970109, 2130970111};

    public static final int[] STYLEABLE_42 = new int[]{2130969326, 2130969910};

    /**
     * Holds 2130969389, the value absent from the shared ranges of STYLEABLE_38, STYLEABLE_39,
     * STYLEABLE_41 and STYLEABLE_66.
     */
    public static final int[] STYLEABLE_43 = new int[]{16842931, 2130969338, 2130969339, 2130969340, 2130969389,
            2130969399, 2130969400};

    /**
     * Eleven entries, all large. 2130969007 to 2130969016 is contiguous except for 2130969013.
     */
    public static final int[] STYLEABLE_44 = new int[]{2130968643, 2130969007, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969548};

    /**
     * Eight entries, all large.
     */
    public static final int[] STYLEABLE_45 = new int[]{2130968638, 2130968639, 2130968681, 2130968852, 2130969051,
            2130969188, 2130969819, 2130970038};

    /**
     * The one value here, 2130969067, recurs in many other arrays, including STYLEABLE_1,
     * STYLEABLE_11, STYLEABLE_22, STYLEABLE_47 and STYLEABLE_49, each time at a different index.
     */
    public static final int[] STYLEABLE_46 = new int[]{2130969067};

    public static final int[] STYLEABLE_47 = new int[]{2130968843, 2130969067, 2130969111, 2130969112, 2130969201,
            2130969788, 2130969801};

    /**
     * STYLEABLE_50 holds only the first of these two values, so index 0 matches in both, and index
     * 1 exists only here.
     */
    public static final int[] STYLEABLE_48 = new int[]{2130968687, 2130968688};

    /**
     * Seventeen entries, one small value first.
     */
    public static final int[] STYLEABLE_49 = new int[]{16842766, 2130968664, 2130968665, 2130968707, 2130969067,
            2130969085, 2130969126, 2130969127, 2130969201, 2130969215, 2130969511, 2130969693, 2130969741,
            2130969771, 2130969779, 2130969788, 2130970119};

    public static final int[] STYLEABLE_50 = new int[]{2130968687};

    /**
     * Two entries, indexes 0 and 1.
     */
    public static final int[] STYLEABLE_51 = new int[]{2130969309, 2130969414};

    /**
     * Seven consecutive values, 2130969173 to 2130969179.
     */
    public static final int[] STYLEABLE_52 = new int[]{2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
            2130969178, 2130969179};

    /**
     * Ten entries: five below twenty million, then five larger ones.
     */
    public static final int[] STYLEABLE_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
            2130969171, 2130969180, 2130969181, 2130969182, 2130970116};

    /**
     * Three entries: two small, one large.
     */
    public static final int[] STYLEABLE_54 = new int[]{16843017, 16843264, 2130969185};

    /**
     * STYLEABLE_56 is this array without its middle value, so 16842961 is index 2 here but index 1
     * there.
     */
    public static final int[] STYLEABLE_55 = new int[]{16842755, 16842960, 16842961};

    public static final int[] STYLEABLE_56 = new int[]{16842755, 16842961};

    /**
     * Twelve entries, every one below twenty million.
     */
    public static final int[] STYLEABLE_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Two small entries, indexes 0 and 1.
     */
    public static final int[] STYLEABLE_58 = new int[]{16843173, 16844052};

    /**
     * Fourteen entries, all large.
     */
    public static final int[] STYLEABLE_59 = new int[]{2130968628, 2130968704, 2130968727, 2130968942, 2130969004,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969649, 2130969743, 2130969744, 2130969746,
            2130970135};

    /**
     * Its seven values reappear, in the same order, at indexes 14 to 20 of STYLEABLE_24.
     */
    public static final int[] STYLEABLE_60 = new int[]{2130969457, 2130969458, 2130969459, 2130969651, 2130969653,
            2130969654, 2130969657};

    /**
     * Nineteen entries. Ten small values run from 16843551 to 16843560 without a gap.
     */
    public static final int[] STYLEABLE_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969006, 2130969186, 2130969608,
            2130969610, 2130970107, 2130970109, 2130970111};

    /**
     * Twenty-one entries. The first sixteen match those of STYLEABLE_64. The tails differ: here
     * index 16 is 2130970137 and the run ends at 2130970141, while there index 16 is 2130970136
     * and the run ends at 2130970140.
     */
    public static final int[] STYLEABLE_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969006, 2130969186, 2130969608, 2130969610, 2130970109,
            2130970111, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141};

    /**
     * Twelve entries, all large.
     */
    public static final int[] STYLEABLE_63 = new int[]{2130969006, 2130969046, 2130969186, 2130969324, 2130969610,
            2130969667, 2130969670, 2130969671, 2130969672, 2130969673, 2130969812, 2130970109};

    public static final int[] STYLEABLE_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969006, 2130969186, 2130969608, 2130969610, 2130970109,
            2130970111, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140};

    /**
     * Thirteen entries, all large.
     */
    public static final int[] STYLEABLE_65 = new int[]{2130969186, 2130969610, 2130969611, 2130969612, 2130969641,
            2130969643, 2130969644, 2130970113, 2130970114, 2130970115, 2130970130, 2130970131, 2130970132};

    /**
     * Its copy of the 2130969343 to 2130969398 range lacks 2130969377, which STYLEABLE_106 holds,
     * and 2130969389.
     */
    public static final int[] STYLEABLE_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968770, 2130968921, 2130968922,
            2130969191, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969374, 2130969375, 2130969376, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969390, 2130969391,
            2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401,
            2130969408, 2130969510, 2130969514, 2130969555, 2130969560};

    /**
     * Nine entries: five small, then four large.
     */
    public static final int[] STYLEABLE_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048,
            2130969035, 2130969040, 2130969544, 2130969787};

    /**
     * Four entries, every one below twenty million.
     */
    public static final int[] STYLEABLE_68 = new int[]{16842931, 16842996, 16842997, 16843137};

    /**
     * Two entries apiece from here through STYLEABLE_70.
     */
    public static final int[] STYLEABLE_69 = new int[]{2130969236, 2130969240};

    public static final int[] STYLEABLE_70 = new int[]{16843436, 16843437};

    /**
     * Four consecutive values, 2130968657 to 2130968660.
     */
    public static final int[] STYLEABLE_71 = new int[]{2130968657, 2130968658, 2130968659, 2130968660};

    /**
     * Six consecutive values, 2130969460 to 2130969465.
     */
    public static final int[] STYLEABLE_72 = new int[]{2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
            2130969465};

    /**
     * Six entries: two small, then four consecutive large values.
     */
    public static final int[] STYLEABLE_73 = new int[]{16843296, 16843916, 2130969805, 2130969806, 2130969807,
            2130969808};

    /**
     * Twenty-two entries; 2130968952 here is absent from the run in STYLEABLE_115.
     */
    public static final int[] STYLEABLE_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968664, 2130968665, 2130968952, 2130969067, 2130969219, 2130969221, 2130969222, 2130969223,
            2130969225, 2130969226, 2130969741, 2130969771, 2130969779, 2130969913, 2130969914, 2130970081};

    /**
     * Four entries.
     */
    public static final int[] STYLEABLE_75 = new int[]{16842766, 2130968775, 2130969768, 2130969811};

    /**
     * Ten entries.
     */
    public static final int[] STYLEABLE_76 = new int[]{16843277, 2130969017, 2130969018, 2130969019, 2130969020,
            2130969637, 2130969724, 2130970153, 2130970154, 2130970155};

    /**
     * Ten entries: four consecutive small values, then six large ones.
     */
    public static final int[] STYLEABLE_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969290,
            2130969302, 2130969303, 2130969310, 2130969311, 2130969315};

    /**
     * Thirteen entries, one small value first.
     */
    public static final int[] STYLEABLE_78 = new int[]{16843237, 2130968754, 2130968777, 2130968779, 2130968780,
            2130968781, 2130968782, 2130969741, 2130969771, 2130969779, 2130969904, 2130969913, 2130969914};

    /**
     * Eleven entries. Index 5 holds 2130968743 and index 10 holds 2130970121, the same two values
     * that make up STYLEABLE_82, where they sit at indexes 0 and 1.
     */
    public static final int[] STYLEABLE_79 = new int[]{16843015, 2130968734, 2130968736, 2130968738, 2130968739,
            2130968743, 2130968769, 2130968784, 2130969086, 2130969093, 2130970121};

    /**
     * Two entries apiece: STYLEABLE_80.
     */
    public static final int[] STYLEABLE_80 = new int[]{2130969905, 2130969906};

    /**
     * Five entries.
     */
    public static final int[] STYLEABLE_81 = new int[]{2130969036, 2130969038, 2130969039, 2130969041, 2130969332};

    public static final int[] STYLEABLE_82 = new int[]{2130968743, 2130970121};

    /**
     * These two values also appear together in many longer arrays, such as STYLEABLE_24 and
     * STYLEABLE_29.
     */
    public static final int[] STYLEABLE_83 = new int[]{2130969771, 2130969779};

    /**
     * Six entries: two runs of three consecutive values.
     */
    public static final int[] STYLEABLE_84 = new int[]{2130970041, 2130970042, 2130970043, 2130970100, 2130970101,
            2130970102};

    /**
     * STYLEABLE_85 and STYLEABLE_86 differ only at index 0; indexes 1 and 2 hold the same values
     * in both.
     */
    public static final int[] STYLEABLE_85 = new int[]{16843958, 16844159, 2130969413};

    public static final int[] STYLEABLE_86 = new int[]{16842804, 16844159, 2130969413};

    /**
     * Short arrays from here to STYLEABLE_88 hold two to five large values.
     */
    public static final int[] STYLEABLE_87 = new int[]{2130968830, 2130969325};

    public static final int[] STYLEABLE_88 = new int[]{2130969432, 2130969434, 2130969631, 2130969923, 2130970066};

    /**
     * Six entries, every one small. STYLEABLE_90 contains five of them but not 16843232.
     */
    public static final int[] STYLEABLE_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Twenty-three entries, thirteen of them small. It holds 2130968594, which STYLEABLE_19 lacks.
     */
    public static final int[] STYLEABLE_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614,
            2130968616, 2130968627, 2130968925, 2130969225, 2130969226, 2130969639, 2130969785, 2130970089};

    /**
     * Nine entries: seven small, with six consecutive from 16843052 to 16843057, then two large.
     */
    public static final int[] STYLEABLE_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969692, 2130969916};

    /**
     * Six consecutive values, 2130969562 to 2130969567.
     */
    public static final int[] STYLEABLE_92 = new int[]{2130969562, 2130969563, 2130969564, 2130969565, 2130969566,
            2130969567};

    /**
     * Ten entries, all large.
     */
    public static final int[] STYLEABLE_93 = new int[]{2130968629, 2130968632, 2130969046, 2130969607, 2130969609,
            2130969667, 2130969714, 2130969715, 2130969716, 2130970109};

    /**
     * Short arrays with two to six entries each, through STYLEABLE_98.
     */
    public static final int[] STYLEABLE_94 = new int[]{2130969642, 2130969645};

    public static final int[] STYLEABLE_95 = new int[]{2130968636, 2130969005, 2130969334, 2130969568, 2130969608,
            2130969789};

    public static final int[] STYLEABLE_96 = new int[]{2130969021, 2130969335};

    public static final int[] STYLEABLE_97 = new int[]{2130969966, 2130969967, 2130969968};

    public static final int[] STYLEABLE_98 = new int[]{16843093, 16843097, 16843173, 2130969456, 2130969771};

    /**
     * Fourteen entries, all large.
     */
    public static final int[] STYLEABLE_99 = new int[]{2130968664, 2130969067, 2130969288, 2130969289, 2130969294,
            2130969295, 2130969299, 2130969300, 2130969301, 2130969313, 2130969314, 2130969315, 2130969330,
            2130969545};

    /**
     * Five entries, all large.
     */
    public static final int[] STYLEABLE_100 = new int[]{2130969194, 2130969297, 2130969547, 2130969651,
            2130969657};

    /**
     * Thirty-five entries, the first four below twenty million.
     */
    public static final int[] STYLEABLE_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968710,
            2130969038, 2130969039, 2130969057, 2130969067, 2130969194, 2130969289, 2130969291, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969307, 2130969308, 2130969312, 2130969315, 2130969316, 2130969545, 2130969771,
            2130969779, 2130969917, 2130969918, 2130969919, 2130969920, 2130970090};

    /**
     * Two entries.
     */
    public static final int[] STYLEABLE_102 = new int[]{2130968827, 2130969965};

    /**
     * Nineteen entries, all large.
     */
    public static final int[] STYLEABLE_103 = new int[]{2130968645, 2130969043, 2130969044, 2130969045,
            2130969412, 2130969505, 2130969513, 2130969613, 2130969635, 2130969647, 2130969742, 2130969823,
            2130969824, 2130969825, 2130969826, 2130969827, 2130970091, 2130970092, 2130970093};

    /**
     * Three entries: two small, then one large.
     */
    public static final int[] STYLEABLE_104 = new int[]{16843126, 16843465, 2130969648};

    /**
     * Single-entry arrays here and in STYLEABLE_105 and STYLEABLE_107 accept only index 0. The
     * value in STYLEABLE_107 is also index 1 of STYLEABLE_33.
     */
    public static final int[] STYLEABLE_105 = new int[]{2130969901};

    /**
     * Five entries. It holds 2130969377, the value missing from the shared range of STYLEABLE_66.
     */
    public static final int[] STYLEABLE_106 = new int[]{16842972, 16843551, 2130969377, 2130969608, 2130970133};

    public static final int[] STYLEABLE_107 = new int[]{2130969488};

    /**
     * Two entries apiece: STYLEABLE_108 and STYLEABLE_109.
     */
    public static final int[] STYLEABLE_108 = new int[]{2130969557, 2130970125};

    public static final int[] STYLEABLE_109 = new int[]{2130969650, 2130969656};

    /**
     * Twelve entries: three small, then nine large.
     */
    public static final int[] STYLEABLE_110 = new int[]{16842948, 16842987, 16842993, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969337, 2130969740, 2130969818, 2130969892};

    /**
     * Two single-entry arrays, STYLEABLE_111 and STYLEABLE_112.
     */
    public static final int[] STYLEABLE_111 = new int[]{2130969244};

    public static final int[] STYLEABLE_112 = new int[]{2130968694};

    /**
     * Twelve entries: three small, then nine large.
     */
    public static final int[] STYLEABLE_113 = new int[]{16842804, 16843087, 16843088, 2130969022, 2130969024,
            2130969067, 2130969184, 2130969202, 2130969631, 2130969913, 2130969914, 2130970063};

    /**
     * Twenty-seven entries, the first seven below twenty million.
     */
    public static final int[] STYLEABLE_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088,
            16843296, 16843364, 2130968630, 2130968631, 2130968647, 2130968832, 2130968915, 2130969023,
            2130969190, 2130969194, 2130969202, 2130969227, 2130969333, 2130969717, 2130969718, 2130969759,
            2130969760, 2130969761, 2130969921, 2130969930, 2130970120, 2130970134};

    /**
     * Ten entries from 2130968947 to 2130968958, lacking 2130968952 and 2130968953. Positions
     * after index 4 are therefore two less than the value offset from 2130968947: 2130968954 sits
     * at index 5, not 7.
     */
    public static final int[] STYLEABLE_115 = new int[]{2130968947, 2130968948, 2130968949, 2130968950,
            2130968951, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958};

    /**
     * Eleven entries. It holds the full run 2130968932 to 2130968938, including the two values
     * STYLEABLE_27 lacks.
     */
    public static final int[] STYLEABLE_116 = new int[]{2130968932, 2130968933, 2130968934, 2130968935,
            2130968936, 2130968937, 2130968938, 2130969771, 2130969779, 2130969913, 2130969914};

    /**
     * Eight entries.
     */
    public static final int[] STYLEABLE_117 = new int[]{16843039, 16843040, 16843840, 2130968664, 2130968689,
            2130968946, 2130969771, 2130969779};

    /**
     * Twenty-five entries, five of them small.
     */
    public static final int[] STYLEABLE_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487,
            2130969192, 2130969193, 2130969328, 2130969329, 2130969559, 2130970039, 2130970040, 2130970044,
            2130970045, 2130970046, 2130970050, 2130970051, 2130970052, 2130970056, 2130970057, 2130970058,
            2130970096, 2130970097, 2130970098, 2130970103};

    /**
     * Three consecutive values.
     */
    public static final int[] STYLEABLE_119 = new int[]{2130969815, 2130969816, 2130969817};

    /**
     * Ten entries.
     */
    public static final int[] STYLEABLE_120 = new int[]{16843039, 2130968615, 2130968633, 2130968661, 2130968664,
            2130968665, 2130969067, 2130969506, 2130969771, 2130969779};

    /**
     * Five entries: four small, then one large.
     */
    public static final int[] STYLEABLE_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969686};

    /**
     * Two entries: one small, one large.
     */
    public static final int[] STYLEABLE_122 = new int[]{16842960, 2130968923};
    /**
     * Holds the same six values, in the same order, as STYLEABLE_8, but in a separate array
     * object.
     */
    public static final int[] STYLEABLE_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532,
            16843533};
    /**
     * Single entry, 16843161, also found in STYLEABLE_9 and STYLEABLE_10.
     */
    public static final int[] STYLEABLE_124 = new int[]{16843161};
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] STYLEABLE_125 = new int[]{2130969025};
    /**
     * Fourteen entries: three small, then eleven large.
     */
    public static final int[] STYLEABLE_126 = new int[]{16843044, 16843045, 16843074, 2130969790, 2130969822,
            2130969932, 2130969933, 2130969935, 2130970047, 2130970048, 2130970049, 2130970095, 2130970105,
            2130970106};
    /**
     * Single entry, 2130970121, which is also the last value of STYLEABLE_79 and STYLEABLE_82.
     */
    public static final int[] STYLEABLE_127 = new int[]{2130970121};
    /**
     * Three entries, every one small.
     */
    public static final int[] STYLEABLE_128 = new int[]{16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries from 2130969936 to 2130969964, lacking 2130969958 and 2130969961.
     * Counting from the start, 2130969959 sits at index 22, not 23, and 2130969962 sits at index
     * 24, not 26.
     */
    public static final int[] STYLEABLE_129 = new int[]{2130969936, 2130969937, 2130969938, 2130969939,
            2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947,
            2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955,
            2130969956, 2130969957, 2130969959, 2130969960, 2130969962, 2130969963, 2130969964};
    /**
     * Sixteen entries, twelve of them small. The last four also close STYLEABLE_18.
     */
    public static final int[] STYLEABLE_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969172, 2130969181,
            2130969970, 2130970026};
    /**
     * Single entry.
     */
    public static final int[] STYLEABLE_131 = new int[]{2130970021};
    /**
     * Seventy-two entries, the first seven small.
     */
    public static final int[] STYLEABLE_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968963, 2130968964, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969094, 2130969095, 2130969102, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969207, 2130969208, 2130969209, 2130969210, 2130969662, 2130969663, 2130969664, 2130969665,
            2130969666, 2130969676, 2130969677, 2130969678, 2130969689, 2130969690, 2130969691, 2130969771,
            2130969779, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900,
            2130969927, 2130969928, 2130969929};
    /**
     * Three entries: one small, then two consecutive large values.
     */
    public static final int[] STYLEABLE_133 = new int[]{16842804, 2130969083, 2130969084};
    /**
     * Thirty entries: two small, then twenty-eight large.
     */
    public static final int[] STYLEABLE_134 = new int[]{16842927, 16843072, 2130968735, 2130968840, 2130968841,
            2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969431, 2130969433,
            2130969507, 2130969545, 2130969629, 2130969630, 2130969686, 2130969922, 2130969924, 2130969925,
            2130970065, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970077,
            2130970078};
    /**
     * Eight entries; only the last is large.
     */
    public static final int[] STYLEABLE_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071,
            16843072, 16843087, 2130968664};
    /**
     * Twelve entries: eleven small ones, 16843552 to 16843560 consecutive, then 16843770 and
     * 16843840, and one large value last.
     */
    public static final int[] STYLEABLE_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970107};
    /**
     * Eleven entries: one small, then ten large.
     */
    public static final int[] STYLEABLE_137 = new int[]{16842960, 2130968653, 2130968919, 2130968920, 2130969062,
            2130969335, 2130969605, 2130969667, 2130969893, 2130970108, 2130970110};
    /**
     * Five entries; the last four are consecutive, 2130969733 to 2130969736.
     */
    public static final int[] STYLEABLE_138 = new int[]{2130968923, 2130969733, 2130969734, 2130969735,
            2130969736};
    /**
     * Five entries: two small, then three large.
     */
    public static final int[] STYLEABLE_139 = new int[]{16842752, 16842970, 2130969652, 2130969655, 2130970037};
    /**
     * 2130968664 and 2130968665, its last two values, also appear together in STYLEABLE_49,
     * STYLEABLE_74 and STYLEABLE_120.
     */
    public static final int[] STYLEABLE_140 = new int[]{16842964, 2130968664, 2130968665};
    /**
     * Single entry; only index 0 is valid.
     */
    public static final int[] STYLEABLE_141 = new int[]{16842948};
    /**
     * Three small entries, the last two consecutive.
     */
    public static final int[] STYLEABLE_142 = new int[]{16842960, 16842994, 16842995};

}
