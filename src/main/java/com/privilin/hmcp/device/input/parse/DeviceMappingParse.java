/*
 * Turns gamepad input into touch-style motion events, which are sent through DeviceInputSend. The
 * touch points come from a key-map text read out of a meta-info map. initMappingConfig parses that
 * text and, if it is non-empty, switches to map mode, where the text either fills a legacy
 * ButtonMappings (no version) or a versioned mappingEventMap keyed by keycode. Key presses go
 * through mappingProcessKey and stick or hat motion through processJoystickInput, and both end up
 * in processKey or processKey2 by the same version test. Press state lives on the shared objects:
 * actionType on stick coordinates, the held hat direction, the list of held fn keys and the
 * morePointIsRun flag, which mutes key handling while it is set.
 */
package com.privilin.hmcp.device.input.parse;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.thread.TrackBallRightMoveThread;
import com.privilin.hmcp.device.input.timer.TrackBallTask;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 键位解析工具类
 */

public class DeviceMappingParse {

    private static final String TAG = "DeviceMappingParse";

    /**
     * Keys into deviceInputSend.downEventMap, used only in GAMEPAD_MODE_NONE: an entry is put
     * while the left stick, right stick or hat is off center and removed when it reports zero
     * again.
     */
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";//按下就一直发move过去的轨迹球
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";//按下就一直发轨迹球
    public final String GAME_PAD_EVENT_ABS = "gamePadABS";//按下就一直发abs

    public boolean currentKeyboardShow;//true为显示键盘，false是隐藏键盘

    protected ButtonMappings mCurrentButtonMappings; //按键

    protected String mappingVersion;//mapinfo version

    protected static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    /**
     * Used only in GAMEPAD_MODE_NONE to detect change, so a report that repeats the previous axis
     * values sends nothing.
     */
    protected float mLastX = 0, mLastY = 0, mLastZ = 0, mLastRZ = 0, mLastHatX = 0, mLastHatY = 0;//上次轨迹点的数据

    /**
     * Versioned scheme: keycode to touch point. Combos are keyed as keycode + fnKeycode * 1000;
     * 999, 998 and 993 hold the left stick, right stick and direction pad, and 994 to 997 are the
     * hat directions made up by mappingProcessDpad.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    /**
     * Held fn keycodes in press order; processKey2 walks it from the last entry back.
     */
    protected ArrayList<Integer> fnList = new ArrayList<>();//记录当前按下的fn ,如果fn没按下，值是空的，

    protected boolean mTrackBallRightMove = false;//右摇杆是否以滑动线程方式发送
    protected boolean nativeDpadGame;//游戏是否原生支持用gamepad
    protected boolean gamepadEventDetected = false;
    /**
     * Set while an fn key is held; in the versioned scheme it is cleared only once fnList is
     * empty.
     */
    protected boolean mFnDown = false;


    /**
     * Legacy hat direction currently pressed, so it can be released before another direction is
     * pressed or when the hat centers.
     */
    protected PointCoord mHatCoord;
    /**
     * Becomes GAMEPAD_MODE_MAP only when initButtonMappings receives non-empty contents; until
     * then joystick input takes the raw NONE path.
     */
    public int mCurrentInputMode = GAMEPAD_MODE_NONE;

    /**
     * The fn stick is free while keyCode is 0; oX/oY is its anchor, and x/y is its last sent
     * position, which the release uses.
     */
    protected PointCoord mTrackBallLeft = null, mTrackBallRight = null, mTrackBallRightFn = new PointCoord();//左摇杆、右摇杆、fn摇杆
    public PointCoord buttonDirection = null;

    /**
     * At most one task exists: any earlier one is cancelled before a new one is made when the left
     * stick returns to center.
     */
    private TrackBallTask mTrackBallTask;
    /**
     * Default step handed to the right-stick move thread; replaced by the right stick's sp
     * whenever that is non-zero.
     */
    protected float moveSpeed = 0.04f;

    //手柄输入模式
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final int GAMEPAD_MODE_DPAD = 5;

    /**
     * Hat keycode (994 to 997) currently held in the versioned scheme, or 0 for none.
     */
    protected int pointCode = 0;

    //CID加密字段
    public static final String CID_DATA = "encryption";

    /**
     * clearInstance nulls this, so the next getInstance builds a fresh object with default state.
     */
    private static DeviceMappingParse deviceMappingParse;

    private DeviceMappingParse() {
    }

    /**
     * 与joystick相关的运动，我们可以安全地忽略历史消息，因为重要的是当前摇杆位置，而不是它如何达到现在的状态
     * 与触摸事件不同，在触摸事件中，所有历史运动事件都应当重放，以便提供完全精准的跟踪。
     *
     * @param motionEvent
     * @param inputDevice 上报输入源
     * @param axis
     * @param historyPos  <0 ，位置最新，>=0，在历史位置
     * @return
     */
    public static float getCenteredAxis(MotionEvent motionEvent, InputDevice inputDevice, int axis, int historyPos) {

        // Dead-zone filter, for example flat 0.1: a value of 0.05 gives 0 and -0.3 gives -0.3.
        // Without a motion range the current value is returned unfiltered.
        final InputDevice.MotionRange range = inputDevice.getMotionRange(axis, motionEvent.getSource());
        // A joystick at rest does not always report an absolute position of
        // (0,0). Use the getFlat() method to determine the range of values
        // bounding the joystick axis center.
        if (range != null) {
            final float flat = range.getFlat();
            final float value = historyPos < 0 ? motionEvent.getAxisValue(axis) : motionEvent.getHistoricalAxisValue(axis, historyPos);
            // Ignore axis values that are within the 'flat' region of the joystick axis center.
            if (Math.abs(value) > flat) {
                return value;
            }
            return 0;
        }
        return motionEvent.getAxisValue(axis);
    }

    /**
     * Lazy creation on first call; later calls return the same object until clearInstance.
     */
    public static DeviceMappingParse getInstance() {
        if (deviceMappingParse == null) {
            deviceMappingParse = new DeviceMappingParse();
        }

        return deviceMappingParse;
    }

    /**
     * 得到映射键
     *
     * @param keycode
     * @return
     */
    private PointCoord getMapPointCoord(int keycode) {
        // 96 to 105 are Android's gamepad button codes (A, B, X, Y, L1, R1, L2, R2), and 994 to
        // 997 are the hat codes from mappingProcessDpad. Any other code gives null.
        // mCurrentButtonMappings must be non-null; processKey checks that first.
        PointCoord pointCoord = null;
        switch (keycode) {
            case 97:  //按键B
                pointCoord = mCurrentButtonMappings.buttonB;
                break;
            case 96:  //按键A
                pointCoord = mCurrentButtonMappings.buttonA;
                break;
            case 100:  //按键Y
                pointCoord = mCurrentButtonMappings.buttonY;
                break;
            case 99:   //按键X
                pointCoord = mCurrentButtonMappings.buttonX;
                break;
            case 102: //左肩L1
                pointCoord = mCurrentButtonMappings.buttonL1;
                break;
            case 103:  //右肩R1
                pointCoord = mCurrentButtonMappings.buttonR1;
                break;
            case 104: //左肩L2
                pointCoord = mCurrentButtonMappings.buttonL2;
                break;
            case 105:  //右肩R2
                pointCoord = mCurrentButtonMappings.buttonR2;
                break;
            case 997:  //hat
                pointCoord = mCurrentButtonMappings.buttonUp;
                break;
            case 996:
                pointCoord = mCurrentButtonMappings.buttonDown;
                break;
            case 995:
                pointCoord = mCurrentButtonMappings.buttonLeft;
                break;
            case 994:
                pointCoord = mCurrentButtonMappings.buttonRight;
                break;
            default:
                break;
        }

        return pointCoord;
    }

    private String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        // Delegates with an empty substitution value.
        return getMetaInfoByKey(key, "");
    }

    public boolean MappingEventMapIsEmpty() {
        // True when no versioned mapping is loaded, which makes processKey2 ignore every event.
        return (mappingEventMap == null || mappingEventMap.isEmpty());
    }

    public void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * A key is collected only when isFn is false and its low three digits equal keycode, for
     * example keycode 96 matches 96 and 104096. With isFn true nothing is collected and the method
     * returns at the size check. Each collected key gets an up (action 2) with its point from
     * mappingEventMap.
     */
    public void cleanFnModeMapEvent(int keycode, boolean isFn) {
        LogUtils.d(TAG, "cleanFnModeMapEvent keycode:" + keycode + " isfn" + isFn);
        ArrayList<Integer> deletekeylist = new ArrayList<>();
        for (int t : deviceInputSend.mapFnModeEventMap.keySet()) {
            if (keycode == (isFn ? t / 1000 : t % 1000) && !isFn) {
                deletekeylist.add(t);
            }
        }
        if (deletekeylist.size() < 1) return;
        for (int t : deletekeylist
        ) {
            deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, mappingEventMap.get(t), 2, t);
        }

    }

    public void clearInstance() {
        // Only the static reference is dropped; callers still holding this object keep its state.
        deviceMappingParse = null;
    }

    /**
     * Replaced as a whole, not merged, by initMappingConfig.
     */
    private HashMap<String, String> mMetaInfos = new HashMap<>();
    private String contents;

    public void initMappingConfig(HashMap<String, String> metaInfos) {
        mMetaInfos = metaInfos;
        // The map text sits under this key; when it is missing or empty, initButtonMappings
        // returns and the input mode is left as it was.
        contents = getMetaInfoByKey("key_map_content_tv");
        initButtonMappings(contents);
    }

    private void initButtonMappings(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        // A new parser is built on each call, so values from an earlier config are not reused.
        mCurrentInputMode = GAMEPAD_MODE_MAP;
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(contents);

        mappingVersion = buttonMappingUtil.getVersion();
        // An empty version selects the legacy ButtonMappings model; any version selects the
        // keycode map.
        if (TextUtils.isEmpty(mappingVersion) && !TextUtils.isEmpty(contents)) {
            setButtonMapping(buttonMappingUtil.getButtonMapping());
        } else {
            mappingEventMap = buttonMappingUtil.getMappingEventMap();

            // The stick and direction entries are lifted out of the map by their reserved keys.
            mTrackBallLeft = mappingEventMap.get(999);//左摇杆
            mTrackBallRight = mappingEventMap.get(998);//右摇杆
            buttonDirection = mappingEventMap.get(993);//方向键
            if (mTrackBallLeft != null) {
                // A zero scale would pin the stick to its center, so left-stick defaults of 0.1
                // horizontal and 0.18 vertical are filled in.
                if (mTrackBallLeft.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallLeft.rx = 0.1f;
                }
                if (mTrackBallLeft.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallLeft.ry = 0.18f;
                }
            }
            if (mTrackBallRight != null) {
                // An sp of 0 means the right stick sends direct move events; a non-zero sp routes
                // it through the move thread at that speed.
                float mTrackBallRSp = mTrackBallRight.sp;
                if (mTrackBallRSp == 0) {
                    mTrackBallRightMove = false;
                } else {
                    mTrackBallRightMove = true;
                    moveSpeed = mTrackBallRSp;
                }
            }

        }

    }

    public boolean isMorePointIsRun() {
        return morePointIsRun;
    }

    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    /**
     * @param key
     * @param value
     * @return
     */
    private String getMetaInfoByKey(String key, String value) {
        // A blank or missing value is reported through CountlyUtil, except for the key
        // "bw_check_large_file_url". A blank key skips the lookup and leaves tip empty. The result
        // is passed through StringUtils.replaceString with value.
        LogUtils.i(TAG, "==getMetaInfoByKey====key===" + key + "===value===" + value);
        String tip = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                tip = mMetaInfos.get(key);
                if (TextUtils.isEmpty(tip)) {
                    if (key != null && !"bw_check_large_file_url".equals(key)) {
                        CountlyUtil.recordErrorEvent(("getMetaInfoByKey::key = " + key + "value is null"));
                    }
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====mMetaInfos == null");
            if (!"prompt_network_unavailable".equals(key)) {
                if (key.equals("revolveTime")) {

                }
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent(("getMetaInfoByKey::key = " + key + "value is null"));
            }
        }
        tip = StringUtils.replaceString(tip, value);
        LogUtils.i(TAG, "==getMetaInfoByKey====tip==value=" + tip);
        return tip;
    }

    protected ButtonMappingUtil buttonMappingUtil;
    /**
     * Taken once when this object is constructed.
     */
    private DeviceInputSend deviceInputSend = DeviceInputSend.getInstance();

    //动作：1按下，2抬起，3移动
    public void mappingProcessDpad(float hatx, float haty) {
        // Legacy scheme. Vertical is tested after horizontal, so a diagonal resolves to up or
        // down, for example hatx = 1 and haty = -1 gives buttonUp. The previous direction is
        // released before the new one is pressed.
        if (TextUtils.isEmpty(mappingVersion)) {
            if (mCurrentButtonMappings == null) {
                LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                return;
            }
            PointCoord hatCoord = null;
            if (hatx > 0.5d) {
                hatCoord = mCurrentButtonMappings.buttonRight;
            } else if (hatx < -0.5d) {
                hatCoord = mCurrentButtonMappings.buttonLeft;
            }
            if (haty > 0.5d) {
                hatCoord = mCurrentButtonMappings.buttonDown;
            } else if (haty < -0.5d) {
                hatCoord = mCurrentButtonMappings.buttonUp;
            }
            if (hatCoord != null) {
                if (mHatCoord != null) {
                    deviceInputSend.sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
                deviceInputSend.sendMotionEvent(1, hatCoord);
                mHatCoord = hatCoord;
            } else {
                if (mHatCoord != null) {
                    deviceInputSend.sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }

            }
        } else {//新的方案这里不处理，都放在keycode方案来处理
            // Versioned scheme. The hat becomes the codes 994 right, 995 left, 996 down and 997
            // up, with the same vertical-wins order, and is fed through processKey2 as a key press
            // or release.
            int keycode = 0;
            if (hatx > 0.5d) {
                keycode = 994;
            } else if (hatx < -0.5d) {
                keycode = 995;
            }
            if (haty > 0.5d) {
                keycode = 996;
            } else if (haty < -0.5d) {
                keycode = 997;
            }
            if (keycode != 0) {
                if (pointCode != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
                processKey2(keycode, 1);
                pointCode = keycode;
            } else {
                if (pointCode != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
            }
        }
    }

    public void mappingProcessKey(KeyEvent keyEvent, int action) {//除了dpad以为的其他方向键
        // Dispatches on the same empty-version test as initButtonMappings.
        LogUtils.e(TAG, "onKeyDown -----------:mappingProcessKey  mappingVersion" + mappingVersion);
        if (TextUtils.isEmpty(mappingVersion)) {
            processKey(keyEvent, action);
        } else {
            processKey2(keyEvent, action);
        }
    }

    /**
     * @param event
     * @param index 对于手柄的events历史数据可以先不考虑
     */
    public void processJoystickInput(MotionEvent event, int index) {
        // An event without a device is ignored.
        InputDevice inputDevice = event.getDevice();//得到这个event的设备，手柄上报数据
        if (inputDevice != null) {
            // X/Y are the left stick, Z/RZ the right stick and HAT_X/HAT_Y the direction pad; each
            // is already dead-zone filtered.
            float x = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_X, index);//左
            float hatx = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_X, index);//方向键
            float z = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Z, index);//右
            float y = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Y, index);//左
            float haty = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_HAT_Y, index);//方向键
            float rz = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RZ, index);//右

            // Map mode: sticks drag virtual touches around their mapped centers (1 down, 2 up, 3
            // move).
            if (mCurrentInputMode == GAMEPAD_MODE_MAP) { //MAP MODE  in_use
                String tipXY = String.format(Locale.US, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, hatx, haty);
                LogUtils.d(TAG, "processJoystickInput: " + tipXY);
                if (mTrackBallLeft != null) {
                    // Release when a down was active: actionType becomes 2, a move returns the
                    // touch to center and a TrackBallTask is started with both sticks. No up is
                    // sent directly on this path.
                    if (x == 0 && y == 0) {//摇杆回中
                        if (mTrackBallLeft.actionType == 1) {
                            mTrackBallLeft.actionType = 2;
                            deviceInputSend.sendMotionEvent(3, mTrackBallLeft);
                            cancelTimer(mTrackBallTask);
                            mTrackBallTask = new TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER, mTrackBallLeft, mTrackBallRight);
                            mTrackBallTask.start();
                        }
                    } else {//摇杆偏移，MOVE一下
                        // First deflection: press at the center, clamp through TrackBallUtil if
                        // outside the allowed area, then move. Portrait swaps axes; for example
                        // center (0.5, 0.5), ry 0.18, x = 1 and y = 0 moves to (0.5, 0.32). In
                        // landscape with rx 0.1 it would be (0.6, 0.5).
                        if (mTrackBallLeft.actionType != 1) {
                            LogUtils.d("ButtonMapp", "mAxisStatus == ACTION_DOWN_TYPE: " + tipXY);
                            mTrackBallLeft.actionType = 1;
                            deviceInputSend.sendMotionEvent(1, mTrackBallLeft);
                            if (!TrackBallUtil.distencePC(x, y)) {//xy 超过摇杆可移动点
                                String[] string = TrackBallUtil.getPCdistence(x, y);//得到匹配的点

                                x = Float.parseFloat(string[0]);
                                y = Float.parseFloat(string[1]);
                            }
                            if (deviceInputSend.getOrientation() == ScreenOrientation.PORTRAIT) {//竖屏
                                deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * y, mTrackBallLeft.y - mTrackBallLeft.ry * x));
                            } else {
                                deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * x, mTrackBallLeft.y + mTrackBallLeft.ry * y));
                            }
                        } else {
                            // Later deflections use landscape axes; the clamped values go into new
                            // locals, so x and y themselves stay as reported.
                            if (TrackBallUtil.distencePC(x, y)) {
                                deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * x, mTrackBallLeft.y + mTrackBallLeft.ry * y));
                            } else {
                                String[] string = TrackBallUtil.getPCdistence(x, y);//得到匹配的点
                                float src_x = Float.parseFloat(string[0]);
                                float src_y = Float.parseFloat(string[1]);
                                deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + mTrackBallLeft.rx * src_x, mTrackBallLeft.y + mTrackBallLeft.ry * src_y));
                            }
                        }

                    }
                }

                if (mTrackBallRight != null) {
                    // Right stick at center: thread mode stops the thread, otherwise a move to
                    // center, an up and a cached up are sent.
                    if (z == 0 && rz == 0) {
                        if (mTrackBallRight.actionType == 1) {
                            mTrackBallRight.actionType = 2;
                            if (mTrackBallRightMove)
                                sendTrackBallRMove(false, z, rz);
                            else {
                                deviceInputSend.sendMotionEvent(3, mTrackBallRight);
                                deviceInputSend.sendMotionEvent(2, mTrackBallRight);
                                //add for keymap
                                deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 2, 0, 0, mTrackBallRight);
                            }
                        }
                    } else {  //摇杆偏移，UP->MOVE
                        // First deflection sends only a down, and the thread mode also starts the
                        // thread; offsets start with the next report.
                        if (mTrackBallRight.actionType != 1) {
                            mTrackBallRight.actionType = 1;
                            if (!mTrackBallRightMove) {
                                deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                                deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallRight);

                            } else {
                                deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                                sendTrackBallRMove(true, z, rz);
                                deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallRight);
                            }
                        } else {
                            // Right-stick defaults are filled in here, on the first move report,
                            // not at init.
                            if (mTrackBallRight.rx == 0) {
                                LogUtils.d(TAG, "init mTrackBallR.rx");
                                mTrackBallRight.rx = 0.18f;
                            }
                            if (mTrackBallRight.ry == 0) {
                                LogUtils.d(TAG, "init mTrackBallR.ry");
                                mTrackBallRight.ry = 0.18f;
                            }
                            if (mTrackBallRightMove)
                                sendTrackBallRMove(true, z, rz);
                            else
                                deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallRight.x + mTrackBallRight.rx * z, mTrackBallRight.y + mTrackBallRight.ry * rz));

                        }
                    }
                }

                // The fn stick is active only after processKey bound a key to it. A centered stick
                // sends nothing. Offsets are clamped, scaled by 0.06 and 0.11 from the anchor and
                // stored, for example anchor (0.3, 0.6) with z 0.5 and rz -0.5 gives (0.33,
                // 0.545).
                if (mTrackBallRightFn != null) {
                    if (mTrackBallRightFn.keyCode != 0) {
                        if (!((rz == 0) && (z == 0))) {
                            if (!TrackBallUtil.distencePC(z, rz)) {//xy 超过摇杆可移动点
                                String[] string = TrackBallUtil.getPCdistence(z, rz);//得到匹配的点

                                z = Float.parseFloat(string[0]);
                                rz = Float.parseFloat(string[1]);
                            }
                            float new_x = mTrackBallRightFn.oX;
                            float new_y = mTrackBallRightFn.oY;

                            new_x = new_x + z * 0.06f;
                            new_y = new_y + rz * 0.11f;
                            mTrackBallRightFn.x = new_x;
                            mTrackBallRightFn.y = new_y;
                            deviceInputSend.sendMotionEvent(3, new FPoint(new_x, new_y));
                        }
                    }
                }

                //////////游戏方向键统一用event进行处理，
                mappingProcessDpad(hatx, haty);
                // Returning here keeps map-mode reports out of the raw gamepad path; MOUSE and
                // DPAD modes do nothing in this method.
                return;
            }
            /// 如果是游戏手柄
            if (mCurrentInputMode == GAMEPAD_MODE_NONE) {
                // Without a socket the method returns before the last values are updated, so the
                // first report after connecting is compared with older values.
                if (deviceInputSend.getSendWebSocket() == null) {
                    return;
                }

                boolean joystickChanged = false, hatChanged = false, zChanged = false;
                if (mLastX != x) {
                    joystickChanged = true;
                    mLastX = x;
                }
                if (mLastY != y) {
                    joystickChanged = true;
                    mLastY = y;
                }
                if (mLastZ != z) {
                    zChanged = true;
                    mLastZ = z;
                }
                if (mLastRZ != rz) {
                    zChanged = true;
                    mLastRZ = rz;
                }
                // Either stick changing sends a single event carrying all four axes; each stick's
                // downEventMap entry is then updated separately.
                if (joystickChanged || zChanged) {
                    deviceInputSend.sendGamePadMoveEvent(x, y, z, rz);
                    if (joystickChanged) {
                        if (x == 0 && y == 0) {//即add又remove了==停了，remove
                            deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALL);
                        } else {//down or move
                            String eventstr = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", (float) 0, (float) 0, z, rz);
                            deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALL, eventstr);
                        }
                    }
                    if (zChanged) {
                        if (z == 0 && rz == 0) {//即add又remove了==停了，remove
                            deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALR);
                        } else {//down or move
                            String eventstr = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", x, y, (float) 0, (float) 0);
                            deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALR, eventstr);
                        }
                    }

                }
                // The hat is tracked on its own, so a hat change is sent even when the sticks are
                // unchanged.
                if (mLastHatX != hatx) {
                    hatChanged = true;
                    mLastHatX = hatx;
                }
                if (mLastHatY != haty) {
                    hatChanged = true;
                    mLastHatY = haty;
                }
                if (hatChanged) {
                    deviceInputSend.sendGamePadHatEvent(hatx, haty);
                    if (hatx == 0 && haty == 0) {//即add又remove了==停了，remove
                        deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_ABS);
                    } else {//down or move
                        deviceInputSend.downEventMap.put(GAME_PAD_EVENT_ABS, "");
                    }
                }
            }

        }
    }

    /**
     * 需要处理  1按键  2触摸
     *
     * @param key_event
     * @param action
     */
    public boolean processKey(KeyEvent key_event, int action) {
        // Legacy scheme: only initial presses (repeat count 0) are handled. Returns true when the
        // event was consumed or sent.
        if (key_event.getRepeatCount() == 0 && mCurrentButtonMappings != null) {
            int eventCode = key_event.getKeyCode();

            //fn判断
            if (mCurrentButtonMappings.buttonFn == eventCode) {//如果是fn，不需要发
                // The fn key only toggles mFnDown and is never sent.
                if (action == 1) {
                    mFnDown = true;
                } else {
                    mFnDown = false;
                }
                return true;
            }
            //event 处理
            PointCoord pointCoord = getMapPointCoord(eventCode);
            if (pointCoord == null) {
                return false;
            }
            // Without a right stick, a mapped key pressed while the fn stick is free becomes its
            // anchor. Its down is still sent below, and releasing that same key sends the up at
            // the stick's last position instead.
            if (mTrackBallRight == null)    //无右摇杆
            { //虽然是右摇杆，但是是fn的操作方式
                if (action == 1) {
                    if (mTrackBallRightFn.keyCode == 0)//fn摇杆被用了就不能用了
                    {
                        mTrackBallRightFn.oX = pointCoord.x;
                        mTrackBallRightFn.oY = pointCoord.y;
                        mTrackBallRightFn.x = pointCoord.x;
                        mTrackBallRightFn.y = pointCoord.y;
                        mTrackBallRightFn.keyCode = eventCode;
                    }
                } else if (action == 2) {
                    if (mTrackBallRightFn.keyCode == eventCode) {
                        mTrackBallRightFn.keyCode = 0;
                        deviceInputSend.sendMotionEvent(action, new FPoint(mTrackBallRightFn.x, mTrackBallRightFn.y));
                        //add for keymap
                        deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, action, mTrackBallRightFn.x, mTrackBallRightFn.y, null);
                        return true;
                    }
                }
            }
            // The event is cached only when the send reports success.
            boolean result = deviceInputSend.sendMotionEvent(action, pointCoord);
            if (result) {
                //add for keymap
                deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, action, pointCoord.x, pointCoord.y, null);

            }
            return result;
        }
        return false;
    }

    public void processKey2(int keycode, int action) {
        // Only the keycode and the zero repeat count of this synthetic event are read; the action
        // travels separately.
        KeyEvent keyEvent = new KeyEvent(action, keycode);
        processKey2(keyEvent, action);
    }
    /** 方案2 使用按下的fn keycode与当前keycode组合查找映射，抬起时清除对应的映射事件
     @param k_event
     @param action
     */

    public boolean processKey2(KeyEvent k_event, int action) {//需要处理更多点和轨迹球--MoteionEvent

        // Repeats and an empty map are skipped. The method always returns false.
        if (!(k_event.getRepeatCount() != 0 || MappingEventMapIsEmpty())) {
            int keycode = k_event.getKeyCode();
            PointCoord pointCoord = mappingEventMap.get(keycode);
            if (pointCoord == null)
                return false;
            if (pointCoord.isFn) {
                // Press: the fn key is appended. Release: it is removed wherever it sits and its
                // combos are cleaned, and mFnDown drops only when no fn remains.
                if (action == 1) {//按下fn,把它放到集合中
                    mFnDown = true;
                    fnList.add(keycode);
                } else {
                    if (fnList.size() > 0) {//set为空，肯定也没有按下的fn, 再check是否当前的fn还在fnlist中
                        // A released fn key is removed wherever it sits in the list. mFnDown stays
                        // set until the list is empty.
                        int fnIndex = fnList.indexOf(keycode);
                        if (fnIndex >= 0) {
                            fnList.remove(fnIndex);
                            cleanFnModeMapEvent(keycode, true);
                        }
                    }
                    if (fnList.isEmpty())
                        mFnDown = false;
                }
            } else {
                if (action == 1) {
                    if (mFnDown) {
                        //依次判断fn集合中的，
                        //集合按照prefn 1,prefn 2,顺序排列，应该只有一个匹配到fn的定义
                        int length = fnList.size();
                        boolean isexit = false;
                        for (; length > 0; length--) {
                            int fn_keycode = keycode + fnList.get(length - 1) * 1000;
                            if (mappingEventMap.containsKey(fn_keycode)) {
                                PointCoord fnCoord = mappingEventMap.get(fn_keycode);
                                if (fnCoord != null) {
                                    if ((fnCoord.pointList != null) && fnCoord.pointList.size() > 0) {
                                        if (!morePointIsRun)
                                            deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, fnCoord, action);

                                        continue;
                                    }
                                }

                                isexit = true;
                                if (!morePointIsRun)
                                    deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, fnCoord, action, fn_keycode);

                            }
                        }
                        if (!isexit&&!morePointIsRun) //不存在就发送普通事件
                            deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, pointCoord, action, keycode);

                    } else {
                        //查找普通事件，发送，普通按下的点可能是更多按下点
                        if ((pointCoord.pointList != null) && pointCoord.pointList.size() > 0) {
                            if (!morePointIsRun)
                                deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, pointCoord, action);
                        } else {
                            if (!morePointIsRun)
                                deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, pointCoord, action, pointCoord.keyCode);

                        }

                    }

                } else {//不处理MOREUP事件，直接清除多点或者其他
                    // No per-key up is sent; cleanFnModeMapEvent releases every cached event whose
                    // key ends in this keycode.
                    if (!morePointIsRun)
                        cleanFnModeMapEvent(keycode, false);
                }

            }
        }
        return false;
    }

    public void setButtonMapping(ButtonMappings buttonMappings) {
        // Null is ignored. The input mode is not changed here, and the same default scales and sp
        // rule as the versioned path apply.
        if (buttonMappings != null) {
            mCurrentButtonMappings = buttonMappings;
            mTrackBallLeft = mCurrentButtonMappings.trackBallL;
            mTrackBallRight = mCurrentButtonMappings.trackBallR;
            buttonDirection = mCurrentButtonMappings.buttonDirection;
            if (mTrackBallLeft != null) {
                if (mTrackBallLeft.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallLeft.rx = 0.1f;
                }
                if (mTrackBallLeft.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallLeft.ry = 0.18f;
                }
            }
            if (mTrackBallRight != null) {
                float mTrackBallRSp = mTrackBallRight.sp;
                if (mTrackBallRSp == 0) {
                    mTrackBallRightMove = false;
                } else {
                    mTrackBallRightMove = true;
                    moveSpeed = mTrackBallRSp;
                }
            }
        }
    }

    /**
     * While set, processKey2 sends no mapped events; it is also handed to each new move thread.
     */
    private boolean morePointIsRun = false; //防止多点重复


    public void setMorePointIsRun(boolean morePointIsRun) {
        this.morePointIsRun = morePointIsRun;
    }

    protected TrackBallRightMoveThread moveThread;//右摇杆滑动线程

    public void sendTrackBallRMove(boolean down, float moveX, float moveY) {
        // The thread is created lazily at the right stick's center, and later down calls only
        // update its speed vector. Stopping clears the reference, so the next down starts a new
        // thread; mTrackBallRight must be non-null by then.
        if (down) {
            if (moveThread == null) {
                moveThread = new TrackBallRightMoveThread(mTrackBallRight.x, mTrackBallRight.y, morePointIsRun, moveSpeed);
                moveThread.setMoveSp(moveX, moveY);
                moveThread.start();
            } else
                moveThread.setMoveSp(moveX, moveY);
        } else {
            if (moveThread != null) {
                moveThread.setIsSend(false);
                moveThread = null;
            }

        }
    }
}
