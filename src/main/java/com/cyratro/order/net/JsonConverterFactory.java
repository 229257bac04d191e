/*
 * Retrofit converter factory backed by fastjson: response bodies are parsed into each method's
 * declared return type, and request bodies are serialized to UTF-8 JSON. Both converters receive
 * the factory's settings. The fields features, serializeConfig and serializerFeatures are never
 * assigned in this class, so they stay null. As a result the converters fall back to an empty
 * parser feature list and the plain toJSONBytes overload.
 */
package com.cyratro.order.net;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int parserFeature = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] features;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    private JsonConverterFactory() {
    }


    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }


    /**
     * Accepts every type and ignores annotations; for example, a ResponseData<List<AddressData>>
     * return type is parsed in full, generics included.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter<>(type, parserConfig, parserFeature, features);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestConverter<>(serializeConfig, serializerFeatures);
    }

    class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

        /**
         * Passed instead of a null features array, so parseObject always receives a non-null
         * varargs array.
         */
        private final Feature[] emptyFeatures = new Feature[0];
        private Type type;
        private ParserConfig parserConfig;
        private int parserFeature;
        private Feature[] features;

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parse(value);
        }

        JsonResponseConverter(Type type, ParserConfig parserConfig, int parserFeature, Feature... features) {
            this.type = type;
            this.parserConfig = parserConfig;
            this.parserFeature = parserFeature;
            this.features = features;
        }

        public T parse(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory. A fastjson JSONException propagates
                // to ResponseSubscriber, which reports it as PARSE_ERROR.
                return JSON.parseObject(value.string(), type, parserConfig, parserFeature, features != null ? features : emptyFeatures);
            } finally {
                // Closed in finally so the connection is released even when parsing throws.
                value.close();
            }
        }
    }


    class JsonRequestConverter<T> implements Converter<T, RequestBody> {

        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private SerializeConfig serializeConfig;
        private SerializerFeature[] serializerFeatures;

        @Override
        public RequestBody convert(T value) throws IOException {
            return serialize(value);
        }


        JsonRequestConverter(SerializeConfig serializeConfig, SerializerFeature... serializerFeatures) {
            this.serializeConfig = serializeConfig;
            this.serializerFeatures = serializerFeatures;
        }

        public RequestBody serialize(T value) throws IOException {
            JSON.parseObject(value.toString());
            // Picks the toJSONBytes overload by which settings are non-null. With both null, as
            // this factory leaves them, the last branch runs.
            byte[] bytes = serializeConfig != null ? serializerFeatures != null ? JSON.toJSONBytes(value, serializeConfig, serializerFeatures)
                    : JSON.toJSONBytes(value, serializeConfig)
                    : serializerFeatures != null ? JSON.toJSONBytes(value, serializerFeatures) : JSON.toJSONBytes(value);
            return RequestBody.create(mediaType, bytes);
        }
    }
}
