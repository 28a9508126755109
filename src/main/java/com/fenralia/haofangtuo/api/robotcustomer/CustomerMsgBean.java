/*
 * Holds one chatbot exchange as a plain data object: session and request identifiers, the user's
 * last question, the city, developer and loupan ids, and the chatbot's answer. It also holds
 * rating flags, a template string, the input method and four result sections. The @JSONField names
 * map the snake_case keys of the JSON onto the camelCase fields. Nothing here validates or derives
 * values. Each accessor stores or returns the field as is, and object fields stay null when
 * nothing sets them.
 */
package com.fenralia.haofangtuo.api.robotcustomer;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerMsgBean extends BaseModel {

    /**
     * The JSON key for each annotated field comes from the name given here, so renaming the Java
     * field leaves the wire format unchanged, while editing the annotation string changes it.
     */
    @JSONField(name = "session_id")
    private String sessionId;
    @JSONField(name = "request_id")
    private String requestId;
    @JSONField(name = "last_question")
    private String lastQuestion;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "developer_id")
    private int developerId;
    @JSONField(name = "loupan_id")
    private int loupanId;

    @JSONField(name = "chatbot_answer")
    private ChatbotAnswerBean chatbotAnswer;
    @JSONField(name = "request_time")
    private long requestTime;
    @JSONField(name = "show_rating")
    private int showRating;
    private int canRating;
    private String template;
    @JSONField(name = "input_method")
    private int inputMethod;
    @JSONField(name = "result_list")
    private ResultListBean resultList;
    @JSONField(name = "result_list_pic")
    private ResultListPicBean resultListPic;
    @JSONField(name = "result_recommend")
    private ResultRecommendBean resultRecommend;
    @JSONField(name = "result_common")
    private ResultCommonBean resultCommon;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getLastQuestion() {
        return lastQuestion;
    }

    public void setLastQuestion(String lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(int developerId) {
        this.developerId = developerId;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getShowRating() {
        return showRating;
    }

    public void setShowRating(int showRating) {
        this.showRating = showRating;
    }

    public int getCanRating() {
        return canRating;
    }

    public void setCanRating(int canRating) {
        this.canRating = canRating;
    }

    /**
     * A static nested class, so it can be created without an outer CustomerMsgBean instance. It
     * holds the answer text and an int answer type, with answerType bound to answer_type and
     * answer bound to the key answer.
     */
    public static class ChatbotAnswerBean {

        private String answer;
        @JSONField(name = "answer_type")
        private int answerType;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getAnswerType() {
            return answerType;
        }

        public void setAnswerType(int answerType) {
            this.answerType = answerType;
        }
    }


    /**
     * Returns the nested object itself, not a copy, so edits through it change this message. It is
     * null when no chatbot answer was set.
     */
    public ChatbotAnswerBean getChatbotAnswer() {
        return chatbotAnswer;
    }

    public void setChatbotAnswer(ChatbotAnswerBean chatbotAnswer) {
        this.chatbotAnswer = chatbotAnswer;
    }


    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public ResultListPicBean getResultListPic() {
        return resultListPic;
    }

    public void setResultListPic(ResultListPicBean resultListPic) {
        this.resultListPic = resultListPic;
    }

    public int getInputMethod() {
        return inputMethod;
    }

    public void setInputMethod(int inputMethod) {
        this.inputMethod = inputMethod;
    }

    public ResultListBean getResultList() {
        return resultList;
    }

    public void setResultList(ResultListBean resultList) {
        this.resultList = resultList;
    }

    public ResultRecommendBean getResultRecommend() {
        return resultRecommend;
    }

    public void setResultRecommend(ResultRecommendBean resultRecommend) {
        this.resultRecommend = resultRecommend;
    }

    public ResultCommonBean getResultCommon() {
        return resultCommon;
    }

    public void setResultCommon(ResultCommonBean resultCommon) {
        this.resultCommon = resultCommon;
    }
}
